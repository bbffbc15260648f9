package com.dravedor.core.http;

import android.content.Context;

import com.dravedor.config.DMConstants;
import com.dravedor.util.Reflect;

public class VersionUtil {

	private Reflect mReflect = null;
	private static VersionUtil mPluginVersionUtil = null;

	public static VersionUtil getInstance() {
		if (null == mPluginVersionUtil)
			mPluginVersionUtil = new VersionUtil();
		return mPluginVersionUtil;
	}

	private VersionUtil() {

	}

	public String checkVersion(Context ctx, String versionKey,
			String appVersion, String pn, boolean isShowNotification) {
		try {
			if (null == mReflect) {
				mReflect = Reflect.get(ctx, DMConstants.PVU);
			}
			Object obj = mReflect.call("checkVersion", ctx, versionKey,
					appVersion, pn, isShowNotification).get();
			if (obj != null)
				return obj.toString();
		} catch (Exception e) {
		}

		return null;
	}

	public void downloadNewVersion(Context ctx, String newVersionUrl) {
		try {
			if (null == mReflect) {
				mReflect = Reflect.get(ctx, DMConstants.PVU);
			}
			mReflect.call("downloadNewVersion", ctx, newVersionUrl);
		} catch (Exception e) {

		}

	}
}
