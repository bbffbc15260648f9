/*
 * Runs a crossword-style grid of character cells built from an Answer. Horizontal and vertical
 * words are laid onto cells keyed by row * columnCount + column, and cells outside every word stay
 * Default. Touching or typing moves the current cell, whose words are highlighted and reported to
 * the GeziListener. inputChar stores a character, flags full but wrong words and steps on, through
 * horizontal words first and then vertical ones. updateFinishStatus mirrors word completion into
 * the PuzzleBoard, saves changes and signals a win. Geometry is computed in onDraw after onMeasure
 * sets needsLayout.
 */
package com.telnelor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.puzzle.model.Answer;
import com.puzzle.model.GeziWord;
import com.telnelor.common.ui.ViewBinder;
import com.telnelor.tianzicn.LevelInfoStore;
import com.telnelor.tianzicn.R;
import com.telnelor.tianzicn.model.PuzzleBoard;
import com.telnelor.util.Logger;
import com.telnelor.util.TextPaintUtil;

public class GeziView extends View {

	private int viewWidth;
	private int viewHeight;
	private Paint textPaint = new Paint();
	private Paint fillPaint = new Paint();
	SparseArray<PuzzleCell> cells = new SparseArray<PuzzleCell>();

	private float maxTextSize;
	private float minTextSize;

	private int rowCount;
	private int columnCount;

	private int selectedColor;
	private int unselectedColor;
	private int defaultColor;

	private int touchSelectedColor;

	private int hintColor;

	private GeziListener listener;

	private int textColor;
	private int highlightTextColor;

	private PuzzleCell currentCell;

	private float textOffsetY;
	private float charWidth;

	boolean needsLayout = false;

	private Answer puzzle;

	/**
	 * Clears all highlights, then makes the cell at index current and highlights its words;
	 * inputChar uses it to advance.
	 */
	private void selectCell(final int index) {
		resetCellStates();
		currentCell = cells.get(index);
		highlightCurrent();
	}

	/**
	 * A word is flagged when its answers array has no null or empty entry yet isComplete is false;
	 * a null answers array never flags. The flag goes into the error field for this direction on
	 * each cell, visited through cellIndexOf until it returns a negative index.
	 */
	private void applyHints(GeziWord info, boolean vertical) {
		if (info != null) {
			boolean answerIsFull = false;
			if (info.answers != null) {
				answerIsFull = true;
				for (String answer : info.answers) {
					if (TextUtils.isEmpty(answer)) {
						answerIsFull = false;
						break;
					}
				}
			}
			boolean red = answerIsFull && !info.isComplete();
			Logger.debug("战", "checkGeziInfo:" + (red) + ";" + vertical);

			final int columnCount = this.columnCount;
			for (int position = 0;; position++) {
				int index = info.cellIndexOf(position, columnCount);
				if (index < 0) {
					break;
				}
				PuzzleCell cell = cells.get(index);
				if (vertical) {
					cell.verticalError = red;
				} else {
					cell.horizontalError = red;
				}
			}
		}
	}

	public GeziView(Context context) {
		super(context);
		initView();
	}

	public GeziView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public GeziView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * Stores the word's own character in inputText and moves the cell out of Default, making it
	 * playable; a crossing cell is written twice and keeps both words.
	 */
	private static void setCellChar(PuzzleCell cell, String text, GeziWord info, boolean vertical) {
		if (cell != null) {
			cell.inputText = String.valueOf(text);
			cell.state = PuzzleCellState.UnSelected;
			if (vertical) {
				cell.verticalWord = info;
			} else {
				cell.horizontalWord = info;
			}
		}
	}

	/**
	 * Each cell of the word gets, through setInputText, the character of info.text at that
	 * position (or a space when text is null) and loses its error flag for this direction;
	 * completion is then recounted.
	 */
	private void clearWord(GeziWord info, boolean vertical) {
		for (int position = 0;; position++) {
			int index = info.cellIndexOf(position, columnCount);
			if (index < 0) {
				break;
			}
			PuzzleCell cell = cells.get(index);
			String text = info.text == null ? " " : String.valueOf(info.text.charAt(position));
			cell.setInputText(text);
			if (vertical) {
				cell.verticalError = false;
			} else {
				cell.horizontalError = false;
			}
		}
		updateFinishStatus();
		invalidate();
	}

	private void initView() {
		Context context = getContext();
		Resources resources = getResources();
		selectedColor = resources.getColor(R.color.gezi_selected);
		unselectedColor = resources.getColor(R.color.gezi_unselected);
		touchSelectedColor = resources.getColor(R.color.gezi_touch_selected);
		defaultColor = resources.getColor(R.color.gezi_default);
		hintColor = resources.getColor(R.color.gezi_hint);
		textColor = resources.getColor(R.color.gezi_text);
		highlightTextColor = resources.getColor(R.color.gezi_highlight_text);
		fillPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(textColor);
		textPaint.setAntiAlias(true);
		textPaint.setDither(true);
		setClickable(true);
		setFocusable(true);
		maxTextSize = ViewBinder.dpToPx(24, context);
		minTextSize = ViewBinder.dpToPx(6, context);
	}

	/**
	 * Counts finished words in both directions and records each one in the board.
	 * LevelInfoStore.saveLevelInfo is called only when the count differs from board.filledCount.
	 * The win callback fires on every call while all words are complete, including each later
	 * input or clear.
	 */
	private void updateFinishStatus() {
		if (puzzle != null) {
			int finishCount = 0;
			int horizontalCount = puzzle.horizontalCount;
			PuzzleBoard board = puzzle.board;
			GeziWord[] horizontalWords = puzzle.horizontalWords;
			for (int j = 0; j < horizontalCount; j++) {
				if (horizontalWords[j].isComplete()) {
					finishCount++;
					board.setHorizontal(j, true);
				} else {
					board.setHorizontal(j, false);
				}
			}
			GeziWord[] verticalWords = puzzle.verticalWords;
			for (int j = 0, count = puzzle.verticalCount; j < count; j++) {
				if (verticalWords[j].isComplete()) {
					finishCount++;
					board.setVertical(j, true);
				} else {
					board.setVertical(j, false);
				}
			}
			if (finishCount != board.filledCount) {
				board.filledCount = finishCount;
				LevelInfoStore.saveLevelInfo(puzzle);
			}
			if (finishCount == puzzle.horizontalCount + puzzle.verticalCount) {
				if (listener != null) {
					listener.showWinDialog();
				}
			}
			Logger.debug("updateGeziFinishStatus", "finishCount:" + finishCount + ":" + puzzle.horizontalCount + puzzle.verticalCount);
		}
	}

	private void rebuildCells() {
		for (int row = 0; row < rowCount; row++) {
			for (int column = 0; column < columnCount; column++) {
				int index = columnCount * row + column;
				PuzzleCell cell = cells.get(index);
				if (cell == null) {
					cell = new PuzzleCell(this);
					cells.put(index, cell);
				}
				// A reused cell may come from a grid of another width.
				cell.row = row;
				cell.col = column;
				cell.state = PuzzleCellState.Default;
				cell.inputText = null;
				cell.displayText = null;

				// Drops the answers held by words from the previous puzzle before the cell forgets
				// them.
				if (cell.verticalWord != null) {
					cell.verticalWord.answers = null;
				}
				if (cell.horizontalWord != null) {
					cell.horizontalWord.answers = null;
				}
				cell.verticalWord = null;
				cell.horizontalWord = null;
				cell.horizontalError = false;
				cell.verticalError = false;
			}
		}
		GeziWord[] horizontalWords = puzzle.horizontalWords;
		int horizontalCount = puzzle.horizontalCount;
		for (int i = 0; i < horizontalCount; i++) {
			GeziWord info = horizontalWords[i];
			int len = info.length;
			int index = info.row * columnCount + info.col;
			String text = info.text;
			for (int j = 0; j < len; j++) {
				setCellChar(cells.get(index + j), String.valueOf(text.charAt(j)), info, false);
			}
		}

		GeziWord[] verticalWords = puzzle.verticalWords;
		int verticalCount = puzzle.verticalCount;
		for (int i = 0; i < verticalCount; i++) {
			GeziWord info = verticalWords[i];
			int len = info.length;
			final int index = info.col * columnCount + info.row;
			String text = info.text;
			for (int j = 0; j < len; j++) {
				// Vertical letters advance by columnCount, one row down per letter: with 6 columns
				// and start key 8, the third letter (j = 2) is key 20.
				int cellIndex = j * columnCount + index;
				setCellChar(cells.get(cellIndex), String.valueOf(text.charAt(j)), info, true);
			}
		}

		// The first playable cell in row-major order becomes current; if there is none,
		// currentCell keeps its earlier value (null after setPuzzle).
		int count = rowCount * columnCount;
		for (int i = 0; i < count; i++) {
			PuzzleCell cell = cells.get(i);
			if (cell.state != PuzzleCellState.Default) {
				currentCell = cell;
				break;
			}
		}
		highlightCurrent();

		// Cells of a word the board already marks as done, in either direction, pass their stored
		// word character through setInputText, the same call typed input uses.
		for (int i = 0; i < count; i++) {
			PuzzleCell cell = cells.get(i);
			if (cell.state != PuzzleCellState.Default) {
				boolean ok = false;
				if (cell.horizontalWord != null) {
					ok = cell.owner.puzzle.board.isHorizontal(cell.horizontalWord.index);
				}
				if (!ok && cell.verticalWord != null) {
					ok = cell.owner.puzzle.board.isVertical(cell.verticalWord.index);
				}
				if (ok) {
					cell.setInputText(cell.inputText);
				}
			}
		}
	}

	/**
	 * Marks every cell of the current cell's horizontal and vertical words Selected, then the
	 * current cell TouchSelected, which onDraw gives its own colours. Callers clear old highlights
	 * with resetCellStates first.
	 */
	private void highlightCurrent() {
		if (currentCell != null) {
			if (currentCell.horizontalWord != null) {
				GeziWord horizontalWord = currentCell.horizontalWord;
				int length = horizontalWord.length;
				int start = horizontalWord.row * columnCount + horizontalWord.col;
				for (int j = 0; j < length; j++) {
					PuzzleCell puzzleCell = cells.get(start + j);
					puzzleCell.state = PuzzleCellState.Selected;
				}
			}
			if (currentCell.verticalWord != null) {
				GeziWord verticalWord = currentCell.verticalWord;
				int length = verticalWord.length;
				final int start = verticalWord.col * columnCount + verticalWord.row;
				for (int j = 0; j < length; j++) {
					int cellIndex = j * columnCount + start;
					PuzzleCell puzzleCell = cells.get(cellIndex);
					puzzleCell.state = PuzzleCellState.Selected;
				}
			}
			currentCell.state = PuzzleCellState.TouchSelected;
			if (listener != null) {
				listener.onGeziTouch(currentCell.horizontalWord, currentCell.verticalWord);
			}
		}
	}

	/**
	 * Only playable cells are reset; Default cells must stay Default because touch and rebuild use
	 * that state to skip them.
	 */
	private void resetCellStates() {
		int len = cellTotal;
		for (int i = 0; i < len; i++) {
			PuzzleCell cell = cells.get(i);
			if (cell != null && PuzzleCellState.Default != cell.state) {
				cell.state = PuzzleCellState.UnSelected;
			}
		}
	}

	/**
	 * rowCount * columnCount of the current puzzle, set by setPuzzle; it is zero before any
	 * puzzle, so onDraw draws nothing.
	 */
	private int cellTotal = 0;

	/**
	 * Must be called before input, erase or restart, since they all read puzzle and its words.
	 */
	public final void setPuzzle(Answer puzzle) {
		this.puzzle = puzzle;
		rowCount = puzzle.rowCount;
		columnCount = puzzle.columnCount;
		cellTotal = rowCount * columnCount;
		currentCell = null;
		rebuildCells();
		requestLayout();
	}

	/**
	 * While set, inputChar follows the vertical word at a cell that has both words. It is cleared
	 * when input wraps back to the first horizontal word.
	 */
	boolean advanceBlocked = false;

	public final void setOnGeziListener(GeziListener listener) {
		this.listener = listener;
	}

	public final void inputChar(final String ch) {
		final PuzzleCell cell = currentCell;// 当前已选到的格子
		if (cell != null) {
			cell.setInputText(ch);
			Logger.debug("战", "checkGezi:" + cell.row + "==========" + cell.col);
			// Both directions are checked because the cell may belong to two words.
			applyHints(cell.horizontalWord, false);
			applyHints(cell.verticalWord, true);
			final GeziWord currentHorizontalWord = currentCell.horizontalWord;
			// Horizontal stepping applies unless advanceBlocked is set and the cell also has a
			// vertical word. When containsCell is false, the next cell comes from nextCell. When
			// it is true, input jumps to the first cell of the next horizontal word; after the
			// last one, it goes to the first vertical word and sets advanceBlocked.
			if (currentHorizontalWord != null && !(advanceBlocked && currentCell.verticalWord != null)) {
				advanceBlocked = false;
				if (!currentHorizontalWord.containsCell(cell.row, cell.col)) {
					selectCell(currentHorizontalWord.nextCell(cell.row, cell.col, columnCount));
				} else {
					if (currentHorizontalWord.index + 1 < puzzle.horizontalCount) {
						final GeziWord nextHorizontalWord = puzzle.horizontalWords[currentHorizontalWord.index + 1];
						int nextCellIndex = nextHorizontalWord.firstCell(columnCount);
						selectCell(nextCellIndex);
					} else {
						advanceBlocked = true;
						final GeziWord firstVerticalWord = puzzle.verticalWords[0];
						int nextCellIndex = firstVerticalWord.firstCell(columnCount);
						selectCell(nextCellIndex);
					}
				}
			} else {
				// Here the cell always has a vertical word: setCellChar gave every non-Default
				// cell at least one word, and a null horizontal word leaves only the vertical one.
				// After the last vertical word, input wraps to the first horizontal word.
				advanceBlocked = true;
				final GeziWord currentVerticalWord = currentCell.verticalWord;
				if (!currentVerticalWord.containsCell(cell.row, cell.col)) {
					selectCell(currentVerticalWord.nextCell(cell.row, cell.col, columnCount));
				} else {
					if (currentVerticalWord.index + 1 < puzzle.verticalCount) {
						final GeziWord nextVerticalWord = puzzle.verticalWords[currentVerticalWord.index + 1];
						int nextCellIndex = nextVerticalWord.firstCell(columnCount);
						selectCell(nextCellIndex);
					} else {
						advanceBlocked = false;
						final GeziWord firstHorizontalWord = puzzle.horizontalWords[0];
						int nextCellIndex = firstHorizontalWord.firstCell(columnCount);
						selectCell(nextCellIndex);
					}
				}
			}
			updateFinishStatus();
			invalidate();
		}
	}

	public final boolean hasCurrent() {
		return currentCell != null;
	}

	/**
	 * Clears the current cell's horizontal word if unfinished, otherwise its vertical word if
	 * unfinished; finished words are never erased. Returns true only when a word was cleared.
	 */
	public final boolean eraseLast() {
		boolean modified = false;
		if (currentCell != null) {
			if (currentCell.horizontalWord != null && !currentCell.horizontalWord.isComplete()) {
				clearWord(currentCell.horizontalWord, false);
				modified = true;
			} else if (currentCell.verticalWord != null && !currentCell.verticalWord.isComplete()) {
				clearWord(currentCell.verticalWord, true);
				modified = true;
			}
		}
		return modified;
	}

	/**
	 * Does nothing while no cell is current; otherwise it resets the board's progress, saves it
	 * and rebuilds the cells.
	 */
	public final void restartPuzzle() {// reset puzzle
		if (currentCell != null) {
			puzzle.board.reset();
			LevelInfoStore.saveLevelInfo(puzzle);
			rebuildCells();
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (cellTotal <= 0) {
			return;
		}
		if (needsLayout) {
			needsLayout = false;
			final int width = viewWidth;
			final int height = viewHeight;
			if (columnCount <= 0 || rowCount <= 0) {
				return;
			}
			// Cells are separated by 1px lines, and the division is on ints, so the remainder is
			// dropped: width 1000 with 9 columns gives (1000 - 8) / 9 = 110, a total of 998 and a
			// left margin of 1.
			final float cellWidth = (width - (columnCount - 1)) / columnCount;
			final float cellHeight = (height - (rowCount - 1)) / rowCount;
			final float textSize = ViewBinder.clamp(0.62f * (cellHeight < cellWidth ? cellHeight : cellWidth), minTextSize, maxTextSize);
			textPaint.setTextSize(textSize);
			textOffsetY = TextPaintUtil.getVerticalCenterOffset(textPaint);
			charWidth = textPaint.measureText("战");
			final float totalWidth = columnCount * cellWidth + (columnCount - 1);
			final float totalHeight = rowCount * cellHeight + (rowCount - 1);
			final float left0 = (width - totalWidth) * 0.5f;
			final float top0 = (height - totalHeight) * 0.5f;
			for (int row = 0; row < rowCount; row++) {
				for (int column = 0; column < columnCount; column++) {
					int index = columnCount * row + column;
					PuzzleCell cell = cells.get(index);
					if (cell != null) {
						// The trailing + column adds one 1px gap per column to the left; rows do
						// the same with + row.
						float left = column * cellWidth + left0 + column;
						float top = row * cellHeight + top0 + row;
						final float right = left + cellWidth;
						final float bottom = top + cellHeight;
						cell.bounds.set(left, top, right, bottom);
						cell.textX = cell.bounds.left + 0.5f * (cell.bounds.right - cell.bounds.left - cell.owner.charWidth);
						final float ts = cell.owner.textPaint.getTextSize();
						cell.textY = cell.bounds.top + 0.5f * (cell.bounds.bottom - cell.bounds.top - ts) + ts - cell.owner.textOffsetY;
					}
				}
			}
		}

		final int columnCount = this.columnCount;
		final int rowCount = this.rowCount;
		for (int row = 0; row < rowCount; row++) {
			for (int column = 0; column < columnCount; column++) {
				int index = columnCount * row + column;
				PuzzleCell cell = cells.get(index);
				if (cell != null) {
					boolean touchSelected = false;
					switch (cell.state) {
					case Selected: {// 填充矩形
						fillPaint.setColor(selectedColor);
						break;
					}
					case TouchSelected: {
						fillPaint.setColor(touchSelectedColor);
						touchSelected = true;
						break;
					}
					case UnSelected: {
						fillPaint.setColor(unselectedColor);
						break;
					}
					case Default: {
						fillPaint.setColor(defaultColor);
						break;
					}

					}
					canvas.drawRect(cell.bounds, fillPaint);
					if (cell.displayText != null) {
						// The touched cell takes priority over error colouring. Either colour is
						// set back to textColor at once because all cells share textPaint.
						if (touchSelected) {
							textPaint.setColor(highlightTextColor);
							canvas.drawText(cell.displayText, cell.textX, cell.textY, textPaint);
							textPaint.setColor(textColor);
						} else if (cell.horizontalError || cell.verticalError) {
							textPaint.setColor(hintColor);
							canvas.drawText(cell.displayText, cell.textX, cell.textY, textPaint);
							textPaint.setColor(textColor);
						} else {
							canvas.drawText(cell.displayText, cell.textX, cell.textY, textPaint);
						}
					}
				}
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes both spec sizes as given, whatever the mode, and leaves the geometry to the next
		// onDraw.
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(viewWidth, viewHeight);
		needsLayout = true;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			final float x = event.getX();
			final float y = event.getY();
			PuzzleCell checked = null;
			for (int index = 0; index < cellTotal; index++) {
				PuzzleCell cell = cells.get(index);
				if (cell != null && PuzzleCellState.Default != cell.state && cell.bounds.contains(x, y)) {
					checked = cell;
					break;
				}
			}
			if (checked != null) {
				resetCellStates();
				currentCell = checked;
				highlightCurrent();
			} else {
				// Returning false for an ACTION_DOWN outside every playable cell means the rest of
				// that gesture is not delivered to this view.
				return false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			break;
		default:
			break;
		}
		invalidate();
		return true;
	}
}
