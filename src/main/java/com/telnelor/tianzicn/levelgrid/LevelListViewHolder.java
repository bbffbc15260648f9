/*
 * Holds one level row's label, its level number and a click listener created once per holder, with
 * a link back to the adapter.
 */
package com.telnelor.tianzicn.levelgrid;

import android.view.View;
import android.widget.TextView;

final class LevelListViewHolder {
	final LevelListAdapter adapter;
	LevelListViewHolder(LevelListAdapter adapter) {
		this.adapter = adapter;
		clickListener = new LevelListClickListener(this);
	}
	TextView label;
	int level;
	View.OnClickListener clickListener;
}
