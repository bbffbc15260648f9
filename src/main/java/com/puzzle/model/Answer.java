package com.puzzle.model;

import com.telnelor.tianzicn.model.PuzzleBoard;

/**
 * A loaded puzzle: its grid size, its words by direction, and the board of finished words.
 */
public final class Answer {
	public int rowCount;
	public int columnCount;
	/**
	 * AnswerReader sets both counts to the lengths of the word arrays.
	 */
	public int horizontalCount;
	public int verticalCount;
	public GeziWord[] horizontalWords;
	public GeziWord[] verticalWords;
	public PuzzleBoard board;
	/** Linear level index; saved progress is keyed by it. */
	public int levelIndex;
}
