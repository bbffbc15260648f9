package com.telnelor.tianzicn.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.puzzle.model.Answer;

import org.json.JSONObject;
import org.junit.Test;

public class PuzzleBoardJsonTest {

	/**
	 * A board with h horizontal and v vertical words, all flags clear.
	 */
	private static PuzzleBoard board(int h, int v) {
		Answer answer = new Answer();
		answer.horizontalCount = h;
		answer.verticalCount = v;
		return PuzzleBoard.fromData(answer);
	}

	@Test
	public void savedBoardReadsBackAndRecounts() throws Exception {
		PuzzleBoard saved = board(2, 3);
		saved.setHorizontal(1, true);
		saved.setVertical(0, true);
		saved.setVertical(2, true);

		PuzzleBoard read = PuzzleBoard.fromJsonString(PuzzleBoard.class, saved.writeToJson().toString());
		assertNotNull(read);
		// A resize to the saved counts keeps the read flags, also when repeated. filledCount 3 is
		// the one horizontal flag plus two vertical ones.
		read.resize(2, 3);
		read.resize(2, 3);
		assertArrayEquals(new int[] { 0, 1 }, read.horizontalFlags);
		assertArrayEquals(new int[] { 1, 0, 1 }, read.verticalFlags);
		assertEquals(3, read.filledCount);

		// Another vertical count clears every flag, the horizontal ones too, and filledCount.
		read.resize(2, 4);
		assertArrayEquals(new int[] { 0, 0 }, read.horizontalFlags);
		assertArrayEquals(new int[4], read.verticalFlags);
		assertEquals(0, read.filledCount);
	}

	@Test
	public void countNotMatchingEntriesIsRejected() throws Exception {
		JSONObject json = board(2, 2).writeToJson();
		// The board has 2 horizontal entries, so a count of 3 makes the whole read give null.
		json.put("h_data_s", 3);
		assertNull(PuzzleBoard.fromJsonString(PuzzleBoard.class, json.toString()));
	}
}
