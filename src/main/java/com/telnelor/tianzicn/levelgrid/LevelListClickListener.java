/*
 * Handles a tap on a level row by taking the clicked view's tag as the row holder. The level is
 * then either reported as locked or opened in BigLevelSubActivity.
 */
package com.telnelor.tianzicn.levelgrid;

import android.view.View;

import com.telnelor.tianzicn.LevelProgress;
import com.telnelor.tianzicn.R;
import com.telnelor.tianzicn.activity.BigLevelSubActivity;
import com.telnelor.util.ToastUtils;

final class LevelListClickListener implements View.OnClickListener {
	final LevelListViewHolder holder;
	
	LevelListClickListener(LevelListViewHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public final void onClick(View v) {
		LevelListViewHolder tag = (LevelListViewHolder) v.getTag();
		// A view with no tag does nothing.
		if (tag != null) {
			if(!LevelProgress.canEnterLevel(tag.level)){
				ToastUtils.show(holder.adapter.context, R.string.next_level_tip);
				return;
			}
			BigLevelSubActivity.start(holder.adapter.context, tag.level);
		}
	}
}
