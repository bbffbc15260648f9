package com.telnelor.tianzicn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.telnelor.tianzicn.AppPrefs;
import com.telnelor.tianzicn.AppTestBase;
import com.telnelor.util.DateUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SilentUpdateCallbackTest extends AppTestBase {

	@Test
	public void onlyAHigherServerVersionShowsTheDialogAndEachValidAnswerIsRecorded() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		// An answer without version_code records no date.
		new SilentUpdateCallback(activity).onResult("{\"tip_info\":\"no version\"}");
		assertNull(AppPrefs.getPref("vsr_c_update"));

		// The installed version is 1: an equal one is no update (StartTest takes a higher one).
		new SilentUpdateCallback(activity).onResult("{\"version_code\":1,\"update_info\":\"new\"}");
		assertEquals(DateUtils.formatNow("yyyyMMdd"), AppPrefs.getPref("vsr_c_update"));
		// An equal version shows no dialog.
		assertNull(ShadowDialog.getLatestDialog());
	}
}
