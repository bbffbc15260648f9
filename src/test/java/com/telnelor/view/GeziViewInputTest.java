package com.telnelor.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.puzzle.data.AnswerReader;
import com.puzzle.model.Answer;
import com.puzzle.model.GeziWord;
import com.telnelor.tianzicn.AppPrefs;
import com.telnelor.tianzicn.AppTestBase;
import com.telnelor.tianzicn.LevelInfoStore;
import com.telnelor.tianzicn.model.PuzzleBoard;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * puzzle1 (4 x 4): H0 一路顺风 on row 0, H1 顺水推舟 on row 3, V0 一帆风顺 on column 0, V1 风雨同舟
 * on column 3.
 */
public class GeziViewInputTest extends AppTestBase {

	private Answer answer;
	private GeziView view;
	private GeziWord touchedH;
	private GeziWord touchedV;

	@Before
	public void setUp() throws Exception {
		answer = AnswerReader.read(RuntimeEnvironment.getApplication().getAssets().open("data/puzzle1.dat"));
		// The board is saved under levelKey(1); see eraseFillsIncompleteWordAndRefusesCompleteOne.
		answer.levelIndex = 1;
		answer.board = PuzzleBoard.fromData(answer);
		view = new GeziView(RuntimeEnvironment.getApplication());
		// Records the words through the current cell. Null means no word runs through it in that
		// direction.
		view.setOnGeziListener(new GeziListener() {
			@Override
			public void onGeziTouch(GeziWord horizon, GeziWord vertical) {
				touchedH = horizon;
				touchedV = vertical;
			}

			@Override
			public void showWinDialog() {
			}
		});
		view.setPuzzle(answer);
	}

	private void type(String chars) {
		for (int i = 0; i < chars.length(); i++) {
			view.inputChar(String.valueOf(chars.charAt(i)));
		}
	}

	private void assertCurrent(GeziWord h, GeziWord v) {
		assertSame(h, touchedH);
		assertSame(v, touchedV);
	}

	@Test
	public void cursorRunsThroughHorizontalThenVerticalWords() {
		GeziWord[] h = answer.horizontalWords;
		GeziWord[] v = answer.verticalWords;
		assertTrue(view.hasCurrent());
		// The cursor starts at row 0, column 0, where H0 and V0 cross.
		assertCurrent(h[0], v[0]);
		type("一");
		// Column 1 of row 0 lies only in H0.
		assertCurrent(h[0], null);
		type("路顺风");
		// A finished word moves the cursor to the next word's first cell. H1 starts at row 3,
		// column 0, the end of V0.
		assertCurrent(h[1], v[0]);
		type("顺水推舟");
		// After the last horizontal word the cursor runs down the vertical words from V0.
		assertCurrent(h[0], v[0]);
		type("一");
		assertCurrent(null, v[0]);
		type("帆风顺");
		// V1 starts at row 0, column 3, which is H0's last cell.
		assertCurrent(h[0], v[1]);
		type("风雨同舟");
		// After the last vertical word it wraps back to H0.
		assertCurrent(h[0], v[0]);
		type("一");
		assertCurrent(h[0], null);
	}

	@Test
	public void fullWrongWordIsMarkedPartlyFilledIsNot() {
		// Three of four cells filled, one of them wrong: no error mark yet.
		type("一路甲");
		for (int col = 0; col < 4; col++) {
			assertFalse(view.cells.get(col).horizontalError);
		}
		type("乙");
		for (int col = 0; col < 4; col++) {
			assertTrue(view.cells.get(col).horizontalError);
		}
		// V1 crosses column 3 but has one cell filled, so it gets no mark. A wrong word sets no
		// board flag.
		assertFalse("V1 is only partly filled", view.cells.get(3).verticalError);
		assertFalse(answer.board.isHorizontal(0));
	}

	@Test
	public void eraseFillsIncompleteWordAndRefusesCompleteOne() {
		// With one character typed, eraseLast fills in the rest of H0, marks it solved and saves
		// the board.
		type("一");
		assertTrue(view.eraseLast());
		assertTrue(answer.horizontalWords[0].isComplete());
		assertEquals("风", view.cells.get(3).displayText);
		assertTrue(answer.board.isHorizontal(0));
		PuzzleBoard saved = PuzzleBoard.fromJsonString(PuzzleBoard.class, AppPrefs.getPref(LevelInfoStore.levelKey(1)));
		assertArrayEquals(new int[] { 1, 0 }, saved.horizontalFlags);
		// A complete word is refused.
		assertFalse(view.eraseLast());
	}
}
