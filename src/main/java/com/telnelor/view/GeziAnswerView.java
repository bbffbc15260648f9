/*
 * Shows a grid of rounded answer cells, each holding one character, and reports the character of a
 * tapped cell to an OnAnswerListener. clearAnswer builds a 3-by-8 grid and fillAnswer replaces its
 * characters. onMeasure derives the gaps and cell size from the screen and the given width. onDraw
 * recomputes each cell's bounds and text origin whenever needsLayout is set. A press highlights
 * the cell under the finger, and a release within the touch slop counts as a tap.
 */
package com.telnelor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.telnelor.common.ui.ViewBinder;
import com.telnelor.tianzicn.R;
import com.telnelor.util.Logger;
import com.telnelor.util.TextPaintUtil;

public class GeziAnswerView extends View {

	private float textOffsetY;
	private float charWidth;

	private Paint textPaint = new Paint();
	private Paint fillPaint = new Paint();

	/**
	 * Keyed by columnCount * row + column, so with 8 columns row 1, column 2 is key 10;
	 * clearAnswer reuses existing cells rather than replacing them.
	 */
	SparseArray<AnswerCell> cells = new SparseArray<AnswerCell>();

	private float cellSize;
	private float cellGap;
	private float rowGap;

	private float touchSlop;
	private int rowCount;
	private int columnCount;

	private int selectedColor;
	private int unselectedColor;
	private int textColor;

	private float maxTextSize;
	private float cornerRadius;
	private float minTextSize;

	private OnAnswerListener listener;

	private AnswerCell pressedCell;

	/**
	 * Set by clearAnswer and onMeasure; onDraw then recomputes the text size, the bounds and the
	 * text origins once and clears it.
	 */
	private boolean needsLayout = false;

	public GeziAnswerView(Context context) {
		super(context);
		initView();
	}

	public GeziAnswerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public GeziAnswerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		Resources resources = getResources();
		selectedColor = resources.getColor(R.color.gezi_selected);
		unselectedColor = resources.getColor(R.color.gezi_unselected);
		textColor = resources.getColor(R.color.gezi_text);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setAntiAlias(true);
		fillPaint.setDither(true);
		textPaint.setColor(textColor);
		textPaint.setAntiAlias(true);
		textPaint.setDither(true);
		setClickable(true);
		setFocusable(true);
		final Context context = getContext();
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		maxTextSize = ViewBinder.dpToPx(24, context);
		minTextSize = ViewBinder.dpToPx(6, context);
		cornerRadius = ViewBinder.dpToPx(4, context);
	}

	/**
	 * Must run before fillAnswer, which assumes every key exists. The cellSize of 24 only keeps
	 * onDraw from returning early until onMeasure replaces it.
	 */
	public final void clearAnswer() {
		rowCount = 3;
		columnCount = 8;
		cellSize = 24;
		pressedCell = null;
		needsLayout = true;
		for (int row = 0; row < rowCount; row++) {
			for (int column = 0; column < columnCount; column++) {
				int index = columnCount * row + column;
				AnswerCell cell = cells.get(index);
				if (cell == null) {
					cell = new AnswerCell(this);
					cells.put(index, cell);
				}
				cell.state = CellState.UnSelected;
				cell.text = null;
				cell.hint = null;
				// Every cell starts with the same character that onDraw measures for charWidth.
				cell.text = "战";
			}
		}
		requestLayout();
	}

	public final void setOnAnswerListener(OnAnswerListener listener) {
		this.listener = listener;
	}

	/**
	 * zi needs at least rowCount * columnCount characters, read in row-major order; shorter input
	 * throws from charAt. invalidate is enough because text origins rest on charWidth, not on each
	 * glyph.
	 */
	public final void fillAnswer(String zi) {
		Logger.debug("GeziAnswerView", "updateZi=" + zi + ":" + (rowCount * columnCount) + ":" + zi.length());
		for (int row = 0; row < rowCount; row++) {
			for (int column = 0; column < columnCount; column++) {
				int index = columnCount * row + column;
				AnswerCell cell = cells.get(index);
				cell.text = String.valueOf(zi.charAt(index));
			}
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (cellSize <= 0) {
			return;
		}
		if (needsLayout && columnCount > 0 && rowCount > 0) {
			needsLayout = false;
			// Text is 68% of the cell, kept between 6dp and 24dp: a 40px cell asks for 27.2px
			// before clamping.
			final float textSize = ViewBinder.clamp(cellSize * 0.68f, minTextSize, maxTextSize);
			textPaint.setTextSize(textSize);
			textOffsetY = TextPaintUtil.getVerticalCenterOffset(textPaint);
			charWidth = textPaint.measureText("战");
			for (int row = 0; row < rowCount; row++) {
				int top = (int) (row * (cellSize + rowGap));
				for (int column = 0; column < columnCount; column++) {
					int index = columnCount * row + column;
					AnswerCell cell = cells.get(index);
					if (cell != null) {
						float left = column * (cellSize + cellGap);
						float right = left + cellSize;
						final float bottom = top + cellSize;
						cell.bounds.set(left, top, right, bottom);
						if (cell.text != null) {
							// textX centres a glyph of width charWidth. textY takes the top of a
							// ts-high band centred in the cell, adds ts to reach the baseline and
							// subtracts textOffsetY: with top 0, bottom 40 and ts 20 that is 30 -
							// textOffsetY.
							cell.textX = cell.bounds.left + 0.5f * (cell.bounds.right - cell.bounds.left - cell.owner.charWidth);
							final float ts = cell.owner.textPaint.getTextSize();
							cell.textY = cell.bounds.top + 0.5f * (cell.bounds.bottom - cell.bounds.top - ts) + ts - cell.owner.textOffsetY;
						}
					}
				}
			}
		}

		for (int row = 0; row < rowCount; row++) {
			for (int column = 0; column < columnCount; column++) {
				int index = columnCount * row + column;
				final AnswerCell cell = cells.get(index);
				if (cell == null) {
					continue;
				}
				// A state other than these two keeps whatever colour fillPaint last had.
				switch (cell.state) {// 填充矩形
				case Selected:
					fillPaint.setColor(selectedColor);
					break;
				case UnSelected:
					fillPaint.setColor(unselectedColor);
					break;
				default:
					break;
				}
				canvas.drawRoundRect(cell.bounds, cornerRadius, cornerRadius, fillPaint);
				if (cell.text != null) {// 绘制填充文字
					canvas.drawText(cell.text, cell.textX, cell.textY, textPaint);
				}
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (rowCount <= 0 || columnCount < 2) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		needsLayout = true;
		Context context = getContext();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float displayWidth = dm.widthPixels;
		float dpWidth = dm.widthPixels / dm.density;
		// Gaps grow with the screen width in dp: below 321 both are 4dp, below 481 they are 8dp
		// and 6dp, below 601 16dp and 8dp. Wider screens spread 8 cells of 60dp over the display
		// width in 7 gaps; that cellSize only feeds this gap, since it is recomputed below.
		if (dpWidth < 321) {
			cellGap = ViewBinder.dpToPx(4, context);
			rowGap = cellGap;
		} else if (dpWidth < 481) {
			cellGap = ViewBinder.dpToPx(8, context);
			rowGap = ViewBinder.dpToPx(6, context);
		} else if (dpWidth < 601) {
			cellGap = ViewBinder.dpToPx(16, context);
			rowGap = ViewBinder.dpToPx(8, context);
		} else {
			cellSize = ViewBinder.dpToPx(60, context);
			rowGap = ViewBinder.dpToPx(10, context);
			cellGap = (displayWidth - 8 * cellSize) / 7;
		}
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Width 1080 with 8 columns and cellGap 24 gives (1080 - 168) / 8 = 114; with 3 rows and
		// rowGap 18, the height is 342 + 36 = 378.
		cellSize = (width - (columnCount - 1) * cellGap) / columnCount;
		int height = (int) (rowCount * cellSize + (rowCount - 1) * (rowGap));
		setMeasuredDimension(width, height);
	}

	private boolean touching = false;
	float touchX;
	float touchY;

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean click;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touching = true;
			float x = event.getX();
			float y = event.getY();
			AnswerCell checked = null;
			for (int index = 0; index < cellSize; index++) {
				AnswerCell cell = cells.get(index);
				if (cell != null && cell.bounds.contains(x, y)) {
					checked = cell;
					break;
				}
			}
			// The pressed cell stays Selected until release, cancel or a move past the touch slop.
			pressedCell = checked;
			if (pressedCell != null) {
				pressedCell.state = CellState.Selected;
			}
			touchX = event.getX();
			touchY = event.getY();

			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			click = event.getAction() == MotionEvent.ACTION_UP;
			break;
		case MotionEvent.ACTION_MOVE:
			// Moving farther than touchSlop from the down point ends the press like a cancel;
			// smaller moves keep it.
			if (touching && (Math.abs(event.getX() - touchX) > touchSlop || Math.abs(event.getY() - touchY) > touchSlop)) {
				click = false;
				break;
			}
			invalidate();
			return true;
		default:
			invalidate();
			return true;
		}
		// Shared end of a press: the cell returns to UnSelected, and only an ACTION_UP with a
		// pressed cell reaches the listener.
		if (pressedCell != null) {
			pressedCell.state = CellState.UnSelected;
		}
		if (click && touching && listener != null) {

			if (pressedCell != null) {
				listener.showAnswer(pressedCell.text);
			}
		}
		touching = false;
		pressedCell = null;
		invalidate();
		return true;
	}
}
