package com.telnelor.tianzicn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telnelor.tianzicn.activity.GameActivity;
import com.telnelor.tianzicn.activity.GameDetailActivity;
import com.telnelor.ui.MessageDialog;
import com.telnelor.view.GeziView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * GameActivity with level 1's puzzles. Puzzle 1 (4 x 4): across 一路顺风 (row 0),
 * 顺水推舟 (row 3); down 一帆风顺 (column 0), 风雨同舟 (column 3).
 */
public class GameJobsTest extends AppTestBase {

	/**
	 * All four words in full, 16 characters, typed one at a time through showAnswer.
	 */
	private static final String SOLVE_1 = "一路顺风顺水推舟一帆风顺风雨同舟";
	private static final String TIP_ACROSS_1 = "横向：祝人旅途平安顺利";
	private static final String TIP_ACROSS_2 = "横向：顺着水流的方向推船，比喻顺着情势办事";

	/** Records what a view draws: rectangles with their fill colour, texts with their colour. */
	static final class Recorder extends Canvas {
		final List<RectF> rects = new ArrayList<>();
		final List<Integer> fills = new ArrayList<>();
		final StringBuilder texts = new StringBuilder();
		final List<Integer> textColors = new ArrayList<>();

		Recorder() {
			// A Canvas needs a bitmap to draw on; one pixel is enough because rectangles and texts
			// are only recorded.
			super(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		}

		@Override
		public void drawRect(RectF rect, Paint paint) {
			// Copied, since a caller can reuse one RectF for each cell and later changes would
			// alter the recorded one.
			rects.add(new RectF(rect));
			fills.add(paint.getColor());
		}

		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			texts.append(text);
			textColors.add(paint.getColor());
		}

		/**
		 * Pairs the i-th colour with the i-th character, so it holds only while each drawText call
		 * draws one character.
		 */
		String textsIn(int color) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < textColors.size(); i++) {
				if (textColors.get(i) == color) {
					sb.append(texts.charAt(i));
				}
			}
			return sb.toString();
		}
	}

	private static Recorder draw(View view) {
		Recorder recorder = new Recorder();
		view.draw(recorder);
		return recorder;
	}

	private static void touch(View view, float x, float y) {
		// Down then up at the same point makes a tap.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	private static GameActivity open(int level, int subLevel) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
				.putExtra("level", level).putExtra("sub_level", subLevel);
		return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
	}

	private static GameActivity play(int level, int subLevel) throws Exception {
		GameActivity game = open(level, subLevel);
		TextView levelText = (TextView) game.findViewById(R.id.text_level);
		// The level label is filled once the puzzle has loaded in the background, so an empty
		// label means not ready yet.
		waitFor(() -> levelText.length() > 0);
		return game;
	}

	private static void type(GameActivity game, String chars) {
		for (char c : chars.toCharArray()) {
			game.showAnswer(String.valueOf(c));
		}
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String boardText(GameActivity game) {
		return draw(game.findViewById(R.id.view_gezi_board)).texts.toString();
	}

	private static String savedAcross(int levelIndex) throws Exception {
		// h_data holds the across words' done flags as "a;b", e.g. "1;0" after only row 0's word
		// is right.
		return new JSONObject(AppPrefs.getPref(LevelInfoStore.levelKey(levelIndex))).getString("h_data");
	}

	private static int color(int id) {
		return RuntimeEnvironment.getApplication().getResources().getColor(id);
	}

	@Test
	public void touchingAWordCellHighlightsItsWordsShowsTheirTipsAndFillsThePad() throws Exception {
		GameActivity game = play(1, 1);
		assertEquals("第1关 第1小关", text(game.getWindow().getDecorView(), R.id.text_level));
		// the first word cell is current after loading
		assertEquals(TIP_ACROSS_1, text(game.getWindow().getDecorView(), R.id.horizon_tip));
		assertEquals("纵向：船挂满帆顺风行驶，比喻非常顺利", text(game.getWindow().getDecorView(), R.id.vertical_tip));

		GeziView board = (GeziView) game.findViewById(R.id.view_gezi_board);
		// Rect 15 is the bottom-right cell: the 16 cells are drawn row by row.
		RectF lastCell = draw(board).rects.get(15);
		touch(board, lastCell.centerX(), lastCell.centerY());
		assertEquals(TIP_ACROSS_2, text(game.getWindow().getDecorView(), R.id.horizon_tip));
		assertEquals("纵向：在风雨中同乘一条船，比喻共同渡过困难", text(game.getWindow().getDecorView(), R.id.vertical_tip));
		int un = color(R.color.gezi_unselected), sel = color(R.color.gezi_selected);
		int blank = color(R.color.gezi_default), touched = color(R.color.gezi_touch_selected);
		// Row by row: the touched cell 15, the rest of row 3 and column 3 selected, other word
		// cells unselected, cells 5, 6, 9 and 10 in no word blank.
		List<Integer> expected = List.of(un, un, un, sel, un, blank, blank, sel, un, blank, blank, sel,
				sel, sel, sel, touched);
		assertEquals(expected, draw(board).fills);

		// the pad now holds the touched across word's characters: its first one is 顺
		View pad = game.findViewById(R.id.view_gezi_answer);
		// The pad is drawn before it is touched; (1, 1) then lies in its first cell.
		draw(pad);
		touch(pad, 1, 1);
		// One character is placed and the current cell moves on into row 0's across word, whose
		// tip shows again.
		assertEquals("顺", boardText(game));
		assertEquals(TIP_ACROSS_1, text(game.getWindow().getDecorView(), R.id.horizon_tip));
	}

	@Test
	public void padCharactersFillCellsMoveOnAndAFullWrongWordTurnsTheHintColour() throws Exception {
		GameActivity game = play(1, 1);
		View pad = game.findViewById(R.id.view_gezi_answer);
		draw(pad);
		touch(pad, 1, 1); // 一, the first pad character
		// on to row 0's second cell, which is in no down word
		assertEquals(View.INVISIBLE, game.findViewById(R.id.vertical_tip).getVisibility());
		// Three more fill the rest of row 0; the full word moves the current cell on to row 3.
		for (int i = 0; i < 3; i++) {
			touch(pad, pad.getWidth() - 1, 1); // 少, the eighth pad character
		}
		assertEquals(TIP_ACROSS_2, text(game.getWindow().getDecorView(), R.id.horizon_tip));
		// The whole wrong word turns the hint colour, the correct 一 included.
		assertEquals("一少少少", draw(game.findViewById(R.id.view_gezi_board)).textsIn(color(R.color.gezi_hint)));
	}

	@Test
	public void finishedWordsAreSavedAndShownAgainOnReload() throws Exception {
		GameActivity game = play(1, 1);
		// Row 0 wrong, row 3 right: only correct finished words are flagged, hence "0;1".
		type(game, "一少少少顺水推舟");
		assertEquals("0;1", savedAcross(1));

		GameActivity again = play(1, 1);
		// A new screen on the same puzzle redraws only the flagged word; row 0's wrong characters
		// are not restored.
		assertEquals("顺水推舟", boardText(again));
	}

	@Test
	public void winDialogNextAdvancesAndLoadsTheNextPuzzle() throws Exception {
		GameActivity game = play(1, 1);
		type(game, SOLVE_1);
		Dialog win = ShadowDialog.getLatestDialog();
		assertTrue(win.isShowing());
		// The summary names the level and sub-level just played.
		assertEquals("恭喜过关！第1关 第1小关已完成。", text(win.getWindow().getDecorView(), R.id.text_summary));

		win.findViewById(R.id.btn_positive).performClick();
		assertFalse(win.isShowing());
		TextView levelText = (TextView) game.findViewById(R.id.text_level);
		// Next loads sub-level 2 in the background; the label changes once it is in.
		waitFor(() -> "第1关 第2小关".equals(levelText.getText().toString()));
		assertEquals("横向：平时没有突出的表现，一下子做出惊人的成绩",
				text(game.getWindow().getDecorView(), R.id.horizon_tip));
		assertEquals(2, LevelProgress.getCurrent().subLevel);
	}

	@Test
	public void winDialogBackRecordsProgressAndNextPastTheLastLevelToasts() throws Exception {
		GameActivity game = play(1, 1);
		type(game, SOLVE_1);
		Dialog win = ShadowDialog.getLatestDialog();
		// Back keeps sub-level 1 current but raises the play limit to 2, so sub-level 2 is open.
		win.findViewById(R.id.btn_negative).performClick();
		assertFalse(win.isShowing());
		LevelProgress progress = LevelProgress.getCurrent();
		assertEquals(1, progress.subLevel);
		assertEquals(2, progress.playLimit);

		// 20-100 has no puzzle file here, so the board calls no win: the dialog is asked for directly
		GameActivity last = open(20, 100);
		last.showWinDialog();
		Dialog lastWin = ShadowDialog.getLatestDialog();
		assertEquals("恭喜过关！第20关 第100小关已完成。", text(lastWin.getWindow().getDecorView(), R.id.text_summary));
		// Next after the last sub-level of the last level has nowhere to go and shows a toast
		// instead.
		lastWin.findViewById(R.id.btn_positive).performClick();
		assertEquals("没有更多的关卡了", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resetAsksFirstAndOnlyResetClearsTheBoardAndItsSavedState() throws Exception {
		GameActivity game = play(1, 1);
		type(game, "一路顺风");
		// Row 0's word alone saves "1;0".
		assertEquals("1;0", savedAcross(1));

		game.findViewById(R.id.button_reset).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("确定要重新开始本题吗？已填的字会被清除。", text(ask.getWindow().getDecorView(), R.id.text_summary));
		// Cancelling leaves both the board and the saved flags untouched.
		ask.findViewById(R.id.btn_negative).performClick();
		assertFalse(ask.isShowing());
		assertEquals("一路顺风", boardText(game));
		assertEquals("1;0", savedAcross(1));

		game.findViewById(R.id.button_reset).performClick();
		Dialog again = ShadowDialog.getLatestDialog();
		// Confirming clears the board text and the saved flags together.
		again.findViewById(R.id.btn_positive).performClick();
		assertFalse(again.isShowing());
		assertEquals("", boardText(game));
		assertEquals("0;0", savedAcross(1));

		// labels set on a dialog already shown keep the layout's colour and size
		for (int id : new int[] { R.id.btn_positive, R.id.btn_negative }) {
			Button button = (Button) again.findViewById(id);
			// Read before the label changes, so a setter that restyled the button would show here.
			int color = button.getCurrentTextColor();
			float size = button.getTextSize();
			if (id == R.id.btn_positive) {
				((MessageDialog) again).setPositiveButton("再来", null);
			} else {
				((MessageDialog) again).setNegativeButton("不了", null);
			}
			assertEquals(color, button.getCurrentTextColor());
			assertEquals(size, button.getTextSize(), 0f);
		}
	}

	@Test
	public void eraseRefusesWithoutACellOrAValidDeviceAndFillsTheCurrentIncompleteWord() throws Exception {
		// sub-level 5 has no puzzle file: no cell is ever selected
		open(1, 5).findViewById(R.id.button_erase).performClick();
		assertEquals("请先选择一个格子", ShadowToast.getTextOfLatestToast());

		GameActivity game = play(1, 1);
		game.findViewById(R.id.button_erase).performClick();
		// Without a device id the check fails: the toast shows, the ad area stays and nothing is
		// filled.
		assertEquals("设备校验未通过，不能使用此功能", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, game.findViewById(R.id.ad_container).getVisibility());
		assertEquals("", boardText(game));

		// once the device has an id: the current cell's across word, the ad area off, then the down word
		Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "5f1c2a9e0b7d4c31");
		game.findViewById(R.id.button_erase).performClick();
		assertEquals("一路顺风", boardText(game));
		assertEquals("1;0", savedAcross(1));
		assertEquals(View.GONE, game.findViewById(R.id.ad_container).getVisibility());
		// the screen keeps its board above the bottom bar without the ad area under the bar
		shadowOf(Looper.getMainLooper()).idle();
		GeziView board = (GeziView) game.findViewById(R.id.view_gezi_board);
		View bar = game.findViewById(R.id.layout_bottombar);
		int[] boardAt = new int[2], barAt = new int[2];
		board.getLocationInWindow(boardAt);
		bar.getLocationInWindow(barAt);
		assertTrue(board.getHeight() > 0);
		// The bar starts at or below the board's bottom edge, so the two never overlap.
		assertTrue(barAt[1] >= boardAt[1] + board.getHeight());
		// The bar's bottom meets its parent's bottom: no gap is left where the ad area was.
		assertEquals(((View) bar.getParent()).getHeight(), bar.getBottom());
		// Fills the current cell's down word, column 0: 帆 and 风 join, and row 3's 顺 is drawn; a
		// second call does nothing and returns false.
		assertTrue(board.eraseLast());
		assertEquals("一路顺风帆风顺", boardText(game));
		assertFalse(board.eraseLast());
	}

	@Test
	public void tipRowOpensTheDetailPanelThatATapOrBackCloses() throws Exception {
		GameActivity game = play(1, 1);
		View panel = game.findViewById(R.id.layout_detail_tip);
		game.findViewById(R.id.layout_tip).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(TIP_ACROSS_1, text(panel, R.id.detail_horizon_tip));
		assertEquals("纵向：船挂满帆顺风行驶，比喻非常顺利", text(panel, R.id.detail_vertical_tip));
		panel.performClick();
		assertEquals(View.GONE, panel.getVisibility());

		game.findViewById(R.id.layout_tip).performClick();
		// Back is consumed while the panel is open: it closes the panel and the screen keeps
		// running.
		assertTrue(game.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		assertEquals(View.GONE, panel.getVisibility());
		assertFalse(game.isFinishing());
	}

	@Test
	public void gameDetailShowsThePassedTipsAndATapClosesIt() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class)
				.putExtra("horizon_tip", "横向：甲").putExtra("vertical_tip", "纵向：乙").putExtra("title", "提示");
		GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
		assertEquals("横向：甲", text(detail.getWindow().getDecorView(), R.id.detail_horizon_tip));
		assertEquals("纵向：乙", text(detail.getWindow().getDecorView(), R.id.detail_vertical_tip));
		assertEquals("提示", detail.getActionBar().getTitle().toString());
		detail.findViewById(R.id.layout_detail_tip).performClick();
		// Here a tap on the panel finishes the whole screen, unlike GameActivity where it only
		// hides the panel.
		assertTrue(detail.isFinishing());
	}
}
