package com.puzzle.model;

/**
 * One word of a puzzle. A horizontal word starts at cell row * columnCount + col and runs right;
 * a vertical word keeps its column in row and its first row in col (GeziView reads it so), so it
 * starts at cell col * columnCount + row and runs down.
 */
public final class GeziWord {
	public final boolean vertical;
	/** Position in its direction's word array. */
	public int index;
	/** The clue the tips show. */
	public String number;
	/** The answer in its first length characters, then the answer pad's other characters. */
	public String text;
	public int length;
	public int row;
	public int col;
	/** Characters typed into the word's cells, by position; null until something is typed. */
	public String[] answers;

	public GeziWord(boolean vertical) {
		this.vertical = vertical;
	}

	/**
	 * True when every cell holds the answer's character.
	 */
	public boolean isComplete() {
		// Nothing typed yet counts as incomplete.
		if (answers == null) {
			return false;
		}
		for (int i = 0; i < length; i++) {
			// Only the first length characters are compared, so the pad is ignored. A cell with
			// nothing typed holds null and fails.
			if (!String.valueOf(text.charAt(i)).equals(answers[i])) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Grid index of the word's cell at position, or -1 past the last cell.
	 */
	public int cellIndexOf(int position, int columnCount) {
		if (position < 0 || position >= length) {
			return -1;
		}
		// With columnCount 10, a vertical word with row 3, col 1 at position 2 gives (1+2)*10+3 =
		// 33. A horizontal word with row 3, col 1 at position 2 gives 3*10+1+2 = 33.
		return vertical ? (col + position) * columnCount + row : row * columnCount + col + position;
	}

	public int firstCell(int columnCount) {
		return cellIndexOf(0, columnCount);
	}

	/**
	 * Grid index of the cell after the grid cell (row, col) along the word.
	 */
	public int nextCell(int row, int col, int columnCount) {
		// Takes grid row and column, not the word's swapped fields, and is not bounded by the
		// word's length.
		return vertical ? (row + 1) * columnCount + col : row * columnCount + col + 1;
	}

	/**
	 * True exactly at the word's last cell (grid row and column): GeziView steps to the next
	 * cell of the word while this is false, and to the next word when it is true.
	 */
	public boolean containsCell(int row, int col) {
		if (vertical) {
			// For a vertical word, this.row is the grid column and this.col the first row, so its
			// last cell is in grid row col+length-1.
			return col == this.row && row == this.col + length - 1;
		}
		return row == this.row && col == this.col + length - 1;
	}
}
