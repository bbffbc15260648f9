package com.telnelor.base;

import android.app.Activity;

public final class ActivityHelper {

	/**
	 * Closes the activity.
	 */
	public static void finish(Activity activity) {
		// Finishing is asynchronous: the activity closes after the current callback returns.
		activity.finish();
	}
}
