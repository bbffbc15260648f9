/*
 * Holds one grid row's five cells and one click listener shared by all of them, linked back to the
 * adapter for its context and progress.
 */
package com.telnelor.tianzicn.levelgrid;

import android.view.View;
import android.widget.TextView;

final class LevelGridViewHolder {
	final LevelGridAdapter adapter;
	LevelGridViewHolder(LevelGridAdapter adapter) {
		this.adapter = adapter;
		clickListener = new LevelGridClickListener(this);
	}
	TextView cell1;
	TextView cell2;
	TextView cell3;
	TextView cell4;
	TextView cell5;
	View.OnClickListener clickListener;
}
