/*
 * Binds each AppInfo to a recycled list row. A row is inflated once and its child views are cached
 * in a ViewHolder stored as the view's tag. Each bind then fills the text, loads the icon, and
 * either builds a strip of cover images or shows a fallback view. Image URLs come from
 * AppClickHandler.buildGameUrl with the app id and an image id, and ImageLoader fills the views.
 * Clicks on the row and on its button are handled by the holder.
 */
package com.telnelor.recommend.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telnelor.common.adapter.ListAdapterBase;
import com.telnelor.common.image.loader.ImageLoader;
import com.telnelor.recommend.AppClickHandler;
import com.telnelor.recommend.AppInfo;
import com.telnelor.tianzicn.R;

import java.util.ArrayList;
import java.util.List;

public final class AppListAdapter extends ListAdapterBase<AppInfo> {

	/**
	 * Resource format string that is filled with the version name and then the size for each row.
	 */
	String versionFormat;

	public AppListAdapter(Context context, List<AppInfo> apps) {
		super(context, apps);
		versionFormat = context.getResources().getString(
				R.string.formatted_version);
		// Converts 3 dp to pixels for the screen density, giving 6 px at density 2.0; this is the
		// left and right padding of each cover image.
		padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				3.0f, context.getResources().getDisplayMetrics());
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.recommend_app_item, parent, false);
		}

		// A recycled view already carries its holder, so the view lookups below run only for a
		// newly inflated row.
		ViewHolder holder = (ViewHolder) view.getTag();
		if (holder == null) {
			holder = new ViewHolder(this);
			holder.iconView = view
					.findViewById(R.id.more_app_icon_iv);
			holder.nameView = view
					.findViewById(R.id.more_app_name_tv);
			holder.sizeView = view
					.findViewById(R.id.more_app_size_tv);
			holder.descView = view
					.findViewById(R.id.more_app_desc_tv);
			holder.coversContainer = view
					.findViewById(R.id.more_app_cover_ll);
			holder.actionButton = view
					.findViewById(R.id.btn_down_app_more);
			holder.noCoversView = view
					.findViewById(R.id.more_app_more_info_tv);
			holder.rootView = view;
			holder.bindListeners();
			view.setTag(holder);
		}

		// Every field below is reset on each bind, and the icon is cleared before loading, because
		// a recycled row still shows the previous app.
		AppInfo app = items.get(position);
		holder.nameView.setText(app.appName);
		holder.descView.setText(app.description);

		// default
		holder.iconView.setImageBitmap(null);

		// The holder's click handler reads this field, so it must be updated on every bind and not
		// only when the holder is created.
		holder.app = app;

		String versionSizeText = String.format(versionFormat, app.versionName,
				app.appSize);
		holder.sizeView.setText(versionSizeText);

		String url = AppClickHandler.buildGameUrl(app.appId, app.iconId);
		ImageLoader.load(url, app.iconId, holder.iconView);

		// Covers are shown only when the flag is set and the list is non-empty; an app with
		// covers_show 1 and no cover ids takes the fallback branch.
		if (app.hasCovers() && app.covers.size() > 0) {
			LinearLayout container = holder.coversContainer;
			// Clearing is needed because a recycled row still holds the cover images of the app it
			// showed before.
			container.removeAllViews();
			container.setVisibility(View.VISIBLE);

			ArrayList<String> covers = app.covers;
			for (int i = 0; i < covers.size(); i++) {
				ImageView imageView = new ImageView(context);
				// Each cover gets a new ImageView that wraps its width, fills the strip's height,
				// and is scaled down to fit but never up.
				imageView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
				imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				imageView.setPadding(padding, 0, padding, 0);
				container.addView(imageView);
				
				String cover = covers.get(i);
				url = AppClickHandler.buildGameUrl(app.appId, cover);
				ImageLoader.load(url, cover, imageView);
			}

			// The download button appears only together with covers; rows without covers show the
			// fallback view instead.
			holder.noCoversView.setVisibility(View.GONE);
			holder.actionButton.setVisibility(View.VISIBLE);
		} else {
			holder.coversContainer.setVisibility(View.GONE);

			holder.actionButton.setVisibility(View.GONE);
			holder.noCoversView.setVisibility(View.VISIBLE);
		}

		return view;
	}

	int padding;
}
