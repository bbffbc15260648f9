package com.telnelor.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * The device's ANDROID_ID, and whether it identifies this device.
 */
public final class DeviceIdentifier {

    /**
     * The id many devices of one faulty Android release share, so it identifies none of them.
     */
    private static final String SHARED_ID = "9774d56d682e549c";

    /**
     * Empty when the device reports no id.
     */
    public static String getIdentifier(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Null becomes empty, so callers never get null.
        return id == null ? "" : id;
    }

    /**
     * False for a device without an id of its own.
     */
    public static boolean isValid(Context context) {
        String id = getIdentifier(context);
        // Empty or the shared id means the device has no id of its own.
        return !TextUtils.isEmpty(id) && !SHARED_ID.equals(id);
    }
}
