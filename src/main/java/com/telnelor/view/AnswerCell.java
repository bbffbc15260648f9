package com.telnelor.view;

import android.graphics.RectF;

/**
 * One cell of the answer pad.
 */
public final class AnswerCell {
	final GeziAnswerView owner;
	/**
	 * Every cell starts unselected.
	 */
	CellState state = CellState.UnSelected;
	String text;
	String hint;
	final RectF bounds = new RectF();
	float textX;
	float textY;

	AnswerCell(GeziAnswerView owner) {
		this.owner = owner;
	}
}
