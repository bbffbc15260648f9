package com.telnelor.view;

/**
 * What GeziView reports: the current cell's words and the solved puzzle.
 */
public interface GeziListener extends GeziTouchListener, GeziWinListener {
}
