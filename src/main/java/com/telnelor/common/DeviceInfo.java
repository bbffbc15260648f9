/*
 * Reads device identifiers and build data from Android, keeps them in static fields, and derives
 * two cached strings from them. getDeviceKey and getEncodedSoftInfo both call collectDeviceInfo
 * first. The collected flag means only the first call queries TelephonyManager, and later calls
 * reuse the stored values.
 */
package com.telnelor.common;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.telnelor.tianzicn.ShareApplication;
import com.telnelor.util.DeviceIdentifier;
import com.telnelor.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 取机器IMEI,IMSI等基本信息
 * 
 */
public final class DeviceInfo {

	/**
	 * 缓存前提的所有设备信息
	 */
	private static String imsi = "";
	private static String imei = "";
	private static String sdkVersion = "";
	private static String brand = "";
	/**
	 * Null or empty means the encoded string is rebuilt on the next getEncodedSoftInfo call.
	 */
	private static String cachedSoftInfo = null;
	/**
	 * Set before the query runs, so a failed query is not retried.
	 */
	private static boolean collected = false;
	private static String cachedDeviceKey;

	/**
	 * 获取设备唯一识别码
	 */
	public static String getDeviceKey() {
		if (cachedDeviceKey == null) {
			collectDeviceInfo();
			// Built once as imei@#@imsi@#@identifier and kept for the rest of the process.
			cachedDeviceKey = imei
					+ "@#@"
					+ imsi
					+ "@#@"
					+ DeviceIdentifier.getIdentifier(ShareApplication
							.getInstance());
		}
		return cachedDeviceKey;
	}

	private static void appendParam(StringBuilder sb, String fmt, String val) {
		String temp = val;
		if (val != null) {
			// Keeps a value from breaking the query-string layout: with "&imei=%s", the value
			// "a&b=c" appends "&imei=a_b_c".
			temp = val.replace("&", "_").replace("=", "_");
		}
		sb.append(String.format(fmt, temp));
	}

	/**
	 * 返回编码后的设备信息字符串
	 */
	public static String getEncodedSoftInfo() {
		String softInfo = cachedSoftInfo;
		if (TextUtils.isEmpty(softInfo)) {
			collectDeviceInfo();
			try {
				StringBuilder sb = new StringBuilder();
				appendParam(sb, "&imei=%s", imei);
				appendParam(sb, "&imsi=%s", imsi);
				appendParam(sb, "&ua=%s", brand);
				appendParam(sb, "&adv=%s", sdkVersion);
				softInfo = sb.toString();
				Logger.debug("", "getSoftInfo");
				softInfo = URLEncoder.encode(softInfo, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		cachedSoftInfo = softInfo;
		return softInfo;
	}

	private static void collectDeviceInfo() {
		try {
			if (collected) {
				return;
			}
			collected = true;
			TelephonyManager tm = (TelephonyManager) ShareApplication
					.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
			String deviceId = tm.getDeviceId();
			String simSerial = tm.getSimSerialNumber();
			String sdkVer = String.valueOf(android.os.Build.VERSION.SDK_INT);
			String phoneBrand = android.os.Build.BRAND;

			if (!TextUtils.isEmpty(simSerial)) {
				// imsi receives the SIM serial number; an empty reading leaves the earlier value,
				// which starts empty.
				DeviceInfo.imsi = simSerial;
			}
			if (!TextUtils.isEmpty(deviceId)) {
				DeviceInfo.imei = deviceId;
			}
			DeviceInfo.sdkVersion = sdkVer;
			if (!TextUtils.isEmpty(phoneBrand)) {
				DeviceInfo.brand = phoneBrand;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only on the first collection, so the soft-info string is rebuilt from the newly
		// read values.
		cachedSoftInfo = null;
	}

}
