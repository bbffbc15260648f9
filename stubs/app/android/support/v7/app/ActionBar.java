/*
 * Stand-in for the support library's action bar, with the members ActionBarTextHelper calls;
 * it forwards to the platform action bar.
 */
package android.support.v7.app;

import android.view.View;
import android.view.ViewGroup;

public class ActionBar {
	private final android.app.ActionBar bar;

	ActionBar(android.app.ActionBar bar) {
		this.bar = bar;
	}

	public void setDisplayHomeAsUpEnabled(boolean enabled) {
		bar.setDisplayHomeAsUpEnabled(enabled);
	}

	public void setDisplayShowCustomEnabled(boolean enabled) {
		bar.setDisplayShowCustomEnabled(enabled);
	}

	public void setCustomView(View view, LayoutParams params) {
		bar.setCustomView(view, params);
	}

	/** A custom view's width and gravity; it fills the bar's height. */
	public static class LayoutParams extends android.app.ActionBar.LayoutParams {
		/**
		 * Second int: gravity here, height in the library.
		 */
		public LayoutParams(int width, int gravity) {
			super(width, ViewGroup.LayoutParams.MATCH_PARENT, gravity);
		}
	}
}
