/*
 * Handles a tap on a sublevel cell by reading the sublevel number from the cell's tag. It either
 * shows the locked tip or opens GameActivity for that level and sublevel.
 */
package com.telnelor.tianzicn.levelgrid;

import android.view.View;

import com.telnelor.tianzicn.LevelProgress;
import com.telnelor.tianzicn.R;
import com.telnelor.tianzicn.activity.GameActivity;
import com.telnelor.util.ToastUtils;

final class LevelGridClickListener implements View.OnClickListener {
	final LevelGridViewHolder holder;
	LevelGridClickListener(LevelGridViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		Integer tag = (Integer) v.getTag();
		if (tag != null) {
			int subLevelId = tag.intValue();
			// A null levelInfo counts as locked here, since isAtOrBelowLimit returns false for it.
			if (!LevelProgress.isAtOrBelowLimit(holder.adapter.levelInfo, subLevelId)) {//后一关尚未解锁
				ToastUtils.show(holder.adapter.context, R.string.next_level_tip);
				return;
			}
			GameActivity.startLevel(holder.adapter.context, holder.adapter.levelId,subLevelId);
		}
	}
	
}
