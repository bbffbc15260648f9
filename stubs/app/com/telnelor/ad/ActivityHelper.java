/*
 * Stand-in for the ad service's activity helper (outside code): openMoreApps opens the app's own
 * MoreAppActivity, and release has nothing of the ad service to release.
 */
package com.telnelor.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telnelor.tianzicn.activity.MoreAppActivity;

public final class ActivityHelper {

	public static void openMoreApps(Context context) {
		context.startActivity(new Intent(context, MoreAppActivity.class));
	}

	public static void release(Activity activity) {
	}
}
