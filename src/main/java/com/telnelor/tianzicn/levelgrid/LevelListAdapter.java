/*
 * Lists the top levels, one row per string in the bigLevelLabels array, and styles each row as
 * open or locked using LevelProgress.canEnterLevel.
 */
package com.telnelor.tianzicn.levelgrid;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelor.tianzicn.LevelProgress;
import com.telnelor.tianzicn.R;

public final class LevelListAdapter extends BaseAdapter {
	Context context;
	private String[] labels;
	int count = 0;
	public LevelListAdapter(Context context) {
		this.context = context;
		labels = this.context.getResources().getStringArray(R.array.bigLevelLabels);
		if (labels != null) {
			// A null array leaves the list empty.
			count = labels.length;
		}
	}
	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int index) {
		return index;
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View view, ViewGroup grid) {
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.line_row, grid, false);
		}
		LevelListViewHolder viewHolder = (LevelListViewHolder) view.getTag();
		if (viewHolder == null) {
			viewHolder = new LevelListViewHolder(this);
			viewHolder.label = view.findViewById(R.id.label);
			viewHolder.label.setOnClickListener(viewHolder.clickListener);
			view.setTag(viewHolder);
		}
		// Rows are zero-based while levels start at 1. The level is rewritten on every bind
		// because a recycled row carries the holder of an earlier position.
		int level = index + 1;
		viewHolder.level = level;
		TextView label = viewHolder.label;
		// The first time a row is drawn, canEnterLevel may create and save a default record for
		// the previous level.
		if (LevelProgress.canEnterLevel(level)) {
			label.setText(labels[index]);
			label.setBackgroundResource(R.drawable.btn_ilook_normal);
			label.setTextColor(Color.WHITE);
		} else {
			// Locked rows show no label text.
			label.setBackgroundResource(R.drawable.btn_theme_normal);
			label.setTextColor(0xFF6C311A);
			label.setText("");
		}
		return view;
	}
}
