/*
 * Stand-in for the support library's action bar layout params, under the obfuscated name
 * ActionBarTextHelper calls: a width and a gravity.
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.view.ViewGroup;

public class c extends ActionBar.LayoutParams {
	public c(int width, int gravity) {
		super(width, ViewGroup.LayoutParams.MATCH_PARENT, gravity);
	}
}
