package com.telnelor.util;

import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.provider.Settings;

import com.telnelor.tianzicn.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DeviceIdentifierTest extends AppTestBase {

	@Test
	public void missingOrSharedIdIsRefused() {
		Application app = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
		assertFalse(DeviceIdentifier.isValid(app));
		// The fixed shared value counts as invalid, like a missing id.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		assertFalse(DeviceIdentifier.isValid(app));
	}
}
