/*
 * Stand-in for the support library's action bar, under the obfuscated name ActionBarTextHelper
 * calls; it forwards to the platform action bar.
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.view.View;

public class a {
	private final ActionBar bar;

	a(ActionBar bar) {
		this.bar = bar;
	}

	/** Shows the home button as "up". */
	public void b(boolean enabled) {
		bar.setDisplayHomeAsUpEnabled(enabled);
	}

	/** Shows the custom view. */
	public void c(boolean enabled) {
		bar.setDisplayShowCustomEnabled(enabled);
	}

	/** Sets the custom view. */
	public void a(View view, c params) {
		bar.setCustomView(view, params);
	}
}
