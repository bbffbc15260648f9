/*
 * Stand-in for the support library's ActionBarActivity, which no registry serves: only the
 * members this app calls, working on the platform action bar.
 */
package android.support.v7.app;

import android.app.Activity;

public class ActionBarActivity extends Activity {

	/**
	 * With no platform bar this wraps null; the library returns null.
	 */
	public ActionBar getSupportActionBar() {
		return new ActionBar(getActionBar());
	}
}
