/*
 * Hashes DeviceInfo's encoded soft-info string with MD5 on first use and caches the result for the
 * process.
 */
package com.telnelor.common;

import android.text.TextUtils;

import com.telnelor.util.Md5Util;

/**
 * 获取设备信息
 * 
 */
public final class DeviceToken {

	// 缓存本次启动的deviceToken
	private static String token;

	/**
	 * 获取本次启动后的deviceToken
	 */
	public static String getDeviceToken() {
		if (TextUtils.isEmpty(token)) {
			String softInfo = DeviceInfo.getEncodedSoftInfo();
			token = Md5Util.md5(softInfo);
		}
		return token;
	}

}
