package com.telnelor.view;

/**
 * Told when every word of the puzzle is complete.
 */
public interface GeziWinListener {
	/**
	 * Called once every word of the puzzle is complete.
	 */
	void showWinDialog();
}
