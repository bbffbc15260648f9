package com.telnelor.recommend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.telnelor.tianzicn.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Only a repeated URL may be refused: two different URLs clicked back to back must both open, and
 * no toast is shown.
 */
public class AppClickGuardTest extends AppTestBase {

	private static AppInfo app(int id, String url) {
		AppInfo app = new AppInfo();
		app.appId = id;
		app.downloadUrl = url;
		return app;
	}

	@Test
	public void anotherUrlWithinFiveSecondsIsNotRefused() throws Exception {
		server();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The guard's state is static: URLs of this run only.
		String url = "http://127.0.0.1:8599/download/a" + System.nanoTime() + ".apk";

		// The second click follows at once, well inside any throttle window, so only a URL match
		// could refuse it.
		AppClickHandler.handleClick(activity, app(101, url));
		assertEquals(url, shadowOf(activity).getNextStartedActivity().getDataString());
		AppClickHandler.handleClick(activity, app(102, url + "2"));
		assertEquals(url + "2", shadowOf(activity).getNextStartedActivity().getDataString());
		assertEquals(0, ShadowToast.shownToastCount());
	}
}
