package com.telnelor.tianzicn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telnelor.common.AppGlobals;
import com.telnelor.common.AppProcess;
import com.telnelor.common.ClientType;
import com.telnelor.common.storage.KeyValueStore;
import com.telnelor.tianzicn.activity.GameActivity;
import com.telnelor.tianzicn.activity.MainActivity;
import com.telnelor.tianzicn.task.AppStatusTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The app's start, the daily update check, the ad switch, continue. */
public class StartTest extends AppTestBase {

	/**
	 * Same pattern as the dates the app stores in its prefs, in the default time zone.
	 */
	static String today() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	private static MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * The update answer arrives on another thread, so the test polls until a dialog is showing.
	 */
	private static Dialog updateDialog() throws Exception {
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void startSetsUpTheProcessLicensesAndHidesProgressAtFirstLevel() {
		assertSame(RuntimeEnvironment.getApplication(), ShareApplication.getInstance());
		assertSame(ShareApplication.getInstance(), AppGlobals.AppState.context);
		assertEquals(ClientType.UI, AppProcess.clientType);
		assertEquals(1, ShareApplication.versionCode);
		assertEquals(7, ShareApplication.channelId);
		assertEquals(Build.VERSION.SDK_INT, ShareApplication.sdkVersion);
		// nothing cached on a fresh start: checkLicense turns the switch on (258) and records it
		assertEquals(258, ShareApplication.gameConfig.adOpenFlags);
		assertTrue(ShareApplication.isLicensed());
		assertEquals(today(), AppPrefs.getPref("more_app_status_date5"));
		assertEquals(258, AppStatusTask.loadCachedStatus().adOpenFlags);

		// At the first level there is no progress to show, so the progress line is INVISIBLE and
		// the more button shows with the switch at 258.
		MainActivity main = main();
		assertEquals(View.INVISIBLE, main.findViewById(R.id.layout_level_count).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.button_more).getVisibility());
	}

	@Test
	public void newerServerVersionShowsUpdateDialogWhoseUpdateOpensTheDownload() throws Exception {
		server();
		MainActivity main = main();
		Dialog dialog = updateDialog();
		assertEquals("版本更新", text(dialog.getWindow().getDecorView(), R.id.text_title));
		assertEquals("新版本1.1：新增二十个关卡，修正已知问题。",
				text(dialog.getWindow().getDecorView(), R.id.text_summary));
		// Today's date is recorded, so the check is not repeated today (next test).
		assertEquals(today(), AppPrefs.getPref("vsr_c_update"));

		dialog.findViewById(R.id.btn_positive).performClick();
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://127.0.0.1:8599/download/tianzicn-1.1.apk", view.getDataString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void laterClosesTheUpdateDialogAndTheCheckWaitsForTomorrow() throws Exception {
		server();
		MainActivity main = main();
		Dialog dialog = updateDialog();
		dialog.findViewById(R.id.btn_negative).performClick();
		assertFalse(dialog.isShowing());
		// Later starts no activity.
		assertEquals(null, shadowOf(main).getNextStartedActivity());

		// A second start on the same day makes no update request.
		main();
		// an answer from the local server lands within milliseconds; none comes today
		for (int i = 0; i < 25; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// No newer dialog was created.
		assertSame(dialog, ShadowDialog.getLatestDialog());
	}

	@Test
	public void adSwitchIsFetchedOncePerDayAndDrivesTheButtons() throws Exception {
		server();
		// Clearing the date forces today's fetch of the ad switch.
		AppPrefs.putPref("more_app_status_date5", null);
		// on, but without flag 2: onCreate hides the buttons, the server's answer (2) shows them
		ShareApplication.gameConfig.adOpenFlags = 1;
		MainActivity main = main();
		// The server's answer replaces the local switch once it arrives.
		waitFor(() -> ShareApplication.gameConfig.adOpenFlags == 2);
		assertEquals(View.VISIBLE, main.findViewById(R.id.button_more).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.button_ad_more).getVisibility());
		assertEquals(today(), AppPrefs.getPref("more_app_status_date5"));
		// The raw answer is cached under more_app_status5, and loadCachedStatus reads it back.
		assertTrue(KeyValueStore.getValue("more_app_status5").contains("\"ad_open\": 2"));
		assertEquals(2, AppStatusTask.loadCachedStatus().adOpenFlags);
	}

	@Test
	public void progressLineShowsTheCurrentLevelAndStartContinuesThere() {
		// Two sub-levels finished from the start: progress is level 1, sub-level 3.
		LevelProgress.consumeLevel(LevelProgress.consumeLevel(LevelProgress.getCurrent()));
		MainActivity main = main();
		TextView progress = (TextView) main.findViewById(R.id.layout_level_count);
		assertEquals(View.VISIBLE, progress.getVisibility());
		assertEquals("当前进度：第1关 第3小关", progress.getText().toString());

		main.findViewById(R.id.button_start).performClick();
		Intent game = shadowOf(main).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		// With the default of 0, a missing extra fails the check.
		assertEquals(1, game.getIntExtra("level", 0));
		assertEquals(3, game.getIntExtra("sub_level", 0));
	}
}
