/*
 * Caches one list row's child views for AppListAdapter and serves as their click listener,
 * dispatching by view id. The download button goes to AppClickHandler and the row opens the detail
 * screen, both for the app most recently bound to this holder.
 */
package com.telnelor.recommend.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelor.recommend.AppClickHandler;
import com.telnelor.recommend.AppInfo;
import com.telnelor.tianzicn.R;
import com.telnelor.tianzicn.activity.MoreAppDetailActivity;

final class ViewHolder implements View.OnClickListener {

	final AppListAdapter owner;

	ViewHolder(AppListAdapter adapter) {
		owner = adapter;
	}

	View rootView;
	ImageView iconView;
	TextView nameView;
	TextView sizeView;
	TextView descView;

	LinearLayout coversContainer;

	Button actionButton;

	View noCoversView;
	AppInfo app;

	public final void bindListeners() {
		if (actionButton != null) {
			actionButton.setOnClickListener(this);
		}
		// rootView has no null check, so it must be assigned before this call, as the adapter
		// does.
		rootView.setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_down_app_more:
			AppClickHandler.handleClick(owner.context, app);
			break;
		case R.id.more_app_parent_ll:
			MoreAppDetailActivity.start(owner.context, app);
			break;
		}
	}
}
