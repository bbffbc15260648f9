/*
 * Stand-in for the support library's ActionBarActivity, which no registry serves: only the
 * members this app calls, working on the platform action bar.
 */
package android.support.v7.app;

import android.app.Activity;

public class ActionBarActivity extends Activity {

	/** The support action bar, under the obfuscated name ActionBarTextHelper calls. */
	public a d() {
		return new a(getActionBar());
	}
}
