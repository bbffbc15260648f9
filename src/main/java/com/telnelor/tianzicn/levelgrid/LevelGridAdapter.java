/*
 * Shows one level's 100 sublevels as rows of five cells, each styled by how its number compares
 * with the level's playLimit. getView reuses one view holder per row and binds its cells. bindCell
 * loads the progress lazily and tags each cell with its sublevel number, which the holder's click
 * listener reads.
 */
package com.telnelor.tianzicn.levelgrid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelor.tianzicn.LevelProgress;
import com.telnelor.tianzicn.R;

public final class LevelGridAdapter extends BaseAdapter {
	Context context;
	private final int columnCount = 5; 
	int levelId=1;
	private int levelCount=100;
	private int layoutRes;
	/**
	 * Also read by LevelGridClickListener. It is null until the first cell is bound, and
	 * notifyDataSetChanged clears it.
	 */
	LevelProgress levelInfo;
	public LevelGridAdapter(Context context, int levelId) {
		this.context = context;
		this.levelId = levelId;
		this.levelCount=100;
		this.layoutRes=R.layout.line_row2;
	}
	
	@Override
	public int getCount() {
		// Ceiling of levelCount / 5: 100 gives 20 rows, and 101 would give 21.
		return (levelCount % columnCount ==0) ? levelCount/columnCount : levelCount/columnCount + 1;
	}
	
	@Override
	public Object getItem(int index) {
		return index;
	}
	
	@Override
	public long getItemId(int index) {
		return index;
	}

	private void bindCell(TextView textView, int subLevelId) {
		// Cells numbered past levelCount are hidden and not rebound.
		if (subLevelId > levelCount) {
			textView.setVisibility(View.INVISIBLE);
		} else {
			textView.setVisibility(View.VISIBLE);
			if (levelInfo == null) {
				levelInfo = LevelProgress.getLevel(levelId);
			}
			// With playLimit 7, sublevels 1-6 show as finished, 7 as the current unfinished one,
			// and 8 upward as locked with no text.
			if (LevelProgress.isAtOrBelowLimit(levelInfo, subLevelId)) {
				textView.setText(String.valueOf(subLevelId));
				if (LevelProgress.isBelowLimit(levelInfo, subLevelId)) {
					textView.setBackgroundResource(R.drawable.level_btn_finished); 
				} else {
					textView.setBackgroundResource(R.drawable.level_btn_unfinished);
				}
			} else {
				textView.setText("");
				textView.setBackgroundResource(R.drawable.level_btn_locked); 
			}
			// The click listener reads this tag to learn which sublevel was pressed.
			textView.setTag(subLevelId);
		}
	}
	
	@Override
	public View getView(int index, View view, ViewGroup grid) {
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(layoutRes, grid, false);
		}
		
		LevelGridViewHolder viewHolder = (LevelGridViewHolder) view.getTag();
		if (viewHolder == null) {
			viewHolder = new LevelGridViewHolder(this);
			viewHolder.cell1 = view.findViewById(R.id.cell1);
			viewHolder.cell2 = view.findViewById(R.id.cell2);
			viewHolder.cell3 = view.findViewById(R.id.cell3);
			viewHolder.cell4 = view.findViewById(R.id.cell4);
			viewHolder.cell5 = view.findViewById(R.id.cell5);
			viewHolder.cell1.setOnClickListener(viewHolder.clickListener);
			viewHolder.cell2.setOnClickListener(viewHolder.clickListener);
			viewHolder.cell3.setOnClickListener(viewHolder.clickListener);
			viewHolder.cell4.setOnClickListener(viewHolder.clickListener);
			viewHolder.cell5.setOnClickListener(viewHolder.clickListener);
			view.setTag(viewHolder);
		}
		
		// For example, row 2 binds sublevels 11 to 15.
		int topIndex = index *columnCount;
		bindCell(viewHolder.cell1, topIndex + 1);
		bindCell(viewHolder.cell2, topIndex + 2);
		bindCell(viewHolder.cell3, topIndex + 3);
		bindCell(viewHolder.cell4, topIndex + 4);
		bindCell(viewHolder.cell5, topIndex + 5);
		return view;
	}
	@Override
	public final void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// Dropping the cached progress makes the next bind fetch it again through
		// LevelProgress.getLevel.
		levelInfo = null;
	}
}
