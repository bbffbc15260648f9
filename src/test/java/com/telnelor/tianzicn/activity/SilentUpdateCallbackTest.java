package com.telnelor.tianzicn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.telnelor.tianzicn.AppPrefs;
import com.telnelor.tianzicn.AppTestBase;
import com.telnelor.tianzicn.R;
import com.telnelor.util.DateUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SilentUpdateCallbackTest extends AppTestBase {

	private static String answer(int versionCode) {
		return "{\"version_code\":" + versionCode + ",\"tip_info\":\"tip\",\"update_info\":\"new " + versionCode
				+ "\",\"download_url\":\"http://127.0.0.1:8599/download/x.apk\"}";
	}

	@Test
	public void onlyHigherServerVersionShowsDialogAndEachValidAnswerIsRecorded() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		String today = DateUtils.formatNow("yyyyMMdd");

		new SilentUpdateCallback(activity).onResult("{\"tip_info\":\"no version\"}");
		assertNull(AppPrefs.getPref("vsr_c_update"));

		for (int version : new int[] { 0, 1 }) {
			new SilentUpdateCallback(activity).onResult(answer(version));
			assertEquals(today, AppPrefs.getPref("vsr_c_update"));
			assertNull("no dialog for version " + version, ShadowDialog.getLatestDialog());
			AppPrefs.putPref("vsr_c_update", null);
		}

		new SilentUpdateCallback(activity).onResult(answer(2));
		assertEquals(today, AppPrefs.getPref("vsr_c_update"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("new 2", ((TextView) dialog.findViewById(R.id.text_summary)).getText().toString());
		assertFalse("update dialog is not cancelable", shadowOf(dialog).isCancelable());
	}
}
