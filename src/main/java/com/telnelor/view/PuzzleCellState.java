package com.telnelor.view;

/**
 * Default is a blank cell; the others belong to words (TouchSelected is the current cell, Selected
 * the rest of its words).
 */
public enum PuzzleCellState {
	/**
	 * Only Default cells lie outside every word.
	 */
	Default, UnSelected, Selected, TouchSelected
}
