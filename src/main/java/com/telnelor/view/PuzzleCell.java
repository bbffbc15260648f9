package com.telnelor.view;

import android.graphics.RectF;

import com.puzzle.model.GeziWord;

/**
 * One grid cell. inputText holds the answer's character after a rebuild and the typed one after
 * input; only displayText is drawn.
 */
public final class PuzzleCell {
	final GeziView owner;
	int row;
	int col;
	PuzzleCellState state = PuzzleCellState.Default;
	String inputText;
	String displayText;
	GeziWord horizontalWord;
	GeziWord verticalWord;
	boolean horizontalError;
	boolean verticalError;
	final RectF bounds = new RectF();
	float textX;
	float textY;

	PuzzleCell(GeziView owner) {
		this.owner = owner;
	}

	/**
	 * Shows the text and records it in each linked word's answers at this cell's position.
	 */
	void setInputText(String text) {
		// Both fields change together, so input always shows.
		inputText = text;
		displayText = text;
		if (horizontalWord != null) {
			// The position is the column offset from the word's first column: col 5 on a word
			// starting at column 3 is position 2.
			record(horizontalWord, col - horizontalWord.col, text);
		}
		if (verticalWord != null) {
			// A vertical word keeps its first row in col.
			record(verticalWord, row - verticalWord.col, text);
		}
	}

	private static void record(GeziWord word, int position, String text) {
		// rebuildCells drops the answers, so they are made again on the first input.
		if (word.answers == null) {
			word.answers = new String[word.length];
		}
		// A position outside 0..length-1 throws, so the cell must lie on the word.
		word.answers[position] = text;
	}
}
