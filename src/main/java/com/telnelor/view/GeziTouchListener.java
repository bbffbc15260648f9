package com.telnelor.view;

import com.puzzle.model.GeziWord;

/**
 * Told the words of the cell that became current; either may be null.
 */
public interface GeziTouchListener {
	/**
	 * A cell on only one word passes null for the other word.
	 */
	void onGeziTouch(GeziWord horizon, GeziWord vertical);
}
