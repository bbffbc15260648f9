package com.telnelor.tianzicn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import com.dravedor.core.DiyAdInfo;
import com.telnelor.common.watch.RemoteNotifier;
import com.telnelor.service.Remote;
import com.telnelor.tianzicn.activity.GameDetailActivity;
import com.telnelor.tianzicn.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The ad area the ad base activities drive, the ad info, remote messages to bound screens. */
public class AdsAndRemoteTest extends AppTestBase {

	/** An action-bar screen that keeps what reaches its onRemoteUpdate hook. */
	public static class Probe extends GameDetailActivity {
		/**
		 * Read only after the main looper has been idled, since the test checks the list after
		 * running what was posted there.
		 */
		final List<Remote> received = new ArrayList<>();

		@Override
		public void onRemoteUpdate(Remote remote) {
			received.add(remote);
		}
	}

	@Test
	public void setAdEnabledHidesTheAdAreaAndTheAdButtonShowsIt() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View ads = main.findViewById(R.id.ad_container);
		assertEquals(View.VISIBLE, ads.getVisibility());
		main.setAdEnabled(false);
		assertEquals(View.GONE, ads.getVisibility());
		// The ad button brings the area back after setAdEnabled(false) hid it.
		main.findViewById(R.id.button_ad_more).performClick();
		assertEquals(View.VISIBLE, ads.getVisibility());
	}

	@Test
	public void remoteReachesEveryBoundScreenUntilItIsDestroyed() {
		// The first screen keeps its controller so the test can destroy it part way through.
		ActivityController<Probe> first = Robolectric.buildActivity(Probe.class).setup();
		Probe second = Robolectric.buildActivity(Probe.class).setup().get();
		Remote remote = new Remote(41, 200, 3, "ui");
		RemoteNotifier.getInstance().dispatchRemote(remote);
		// The lists are checked only after the main looper has run what the dispatch posted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of(remote), first.get().received);
		assertEquals(List.of(remote), second.received);

		// Destroying unbinds only this screen: it keeps exactly one message, while the second
		// still gets the later one.
		first.pause().stop().destroy();
		Remote later = new Remote(42, 1, 5, "ui");
		RemoteNotifier.getInstance().dispatchRemote(later);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, first.get().received.size());
		assertEquals(2, second.received.size());
		assertSame(later, second.received.get(1));
	}

	@Test
	public void anAdInfoWithoutIdAndKindParcelsAndReadsBack() {
		// Only the name is set, so appId and appKind must come back as null, not as zero or empty
		// text.
		DiyAdInfo info = new DiyAdInfo();
		info.setAppName("数独挑战");
		Parcel parcel = Parcel.obtain();
		info.writeToParcel(parcel, 0);
		// Rewind before reading, or createFromParcel would start at the end of the written data.
		parcel.setDataPosition(0);
		DiyAdInfo read = DiyAdInfo.CREATOR.createFromParcel(parcel);
		assertNull(read.getAppId());
		assertNull(read.getAppKind());
		assertEquals("数独挑战", read.getAppName());
	}
}
