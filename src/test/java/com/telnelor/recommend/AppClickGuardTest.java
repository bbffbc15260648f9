package com.telnelor.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.telnelor.tianzicn.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AppClickGuardTest extends AppTestBase {

	private static AppInfo app(int id, String url) {
		AppInfo app = new AppInfo();
		app.appId = id;
		app.downloadUrl = url;
		return app;
	}

	@Test
	public void sameUrlWithinFiveSecondsIsRefused() throws Exception {
		final int before = server().reports().size();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The guard's state is static: a URL of this run only.
		String url = "http://127.0.0.1:8599/download/a" + System.nanoTime() + ".apk";

		AppClickHandler.handleClick(activity, app(101, url));
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(url, view.getDataString());
		waitFor(() -> server().reports().size() > before);
		assertTrue(server().reports().get(before).contains("\"app_id\":101"));

		AppClickHandler.handleClick(activity, app(101, url));
		assertEquals("你点得太快了， 休息一下吧", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		AppClickHandler.handleClick(activity, app(102, url + "2"));
		assertEquals(url + "2", shadowOf(activity).getNextStartedActivity().getDataString());
		assertEquals(1, ShadowToast.shownToastCount());
		waitFor(() -> server().reports().size() > before + 1);
		assertEquals("no report for the refused click", before + 2, server().reports().size());
		assertTrue(server().reports().get(before + 1).contains("\"app_id\":102"));
	}
}
