package com.telnelor.view;

/**
 * Told the character of the answer pad cell that was tapped.
 */
public interface OnAnswerListener {
	/**
	 * text is the tapped cell's text as it shows on the pad.
	 */
	void showAnswer(String text);
}
