package com.telnelor.view;

/**
 * State of an answer pad cell: Selected while pressed.
 */
public enum CellState {
	/**
	 * UnSelected is every cell's starting state.
	 */
	Selected, UnSelected
}
