/*
 * Stand-in for the ad service's helper, which is not rebuilt: it loads and shows no ads, it only
 * shows or hides the screen's ad area (the layout's ad_container).
 */
package com.telnelor.ad;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

public class AdHelper {

	private RelativeLayout container;
	private boolean enabled = true;

	/** The ads would be shown in this activity. */
	public AdHelper(Activity activity) {
	}

	public void init() {
	}

	/** The ad area of the content just set; null when the layout has none. */
	public void attach(RelativeLayout container) {
		this.container = container;
		setEnabled(enabled);
	}

	public void prepare() {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void reload() {
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (container != null) {
			container.setVisibility(enabled ? View.VISIBLE : View.GONE);
		}
	}

	public static void destroy() {
	}
}
