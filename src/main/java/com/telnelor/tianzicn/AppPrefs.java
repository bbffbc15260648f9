/*
 * Wraps one private SharedPreferences file, opened lazily through the application instance, so
 * ShareApplication.onCreate must have set that instance first. Values are strings, and an empty
 * value deletes the key.
 */
package com.telnelor.tianzicn;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class AppPrefs {
	private static SharedPreferences prefs = null;
	public static SharedPreferences getPrefs() {
		if (prefs == null) {
			prefs = ShareApplication.getInstance().getSharedPreferences("ilook", Context.MODE_PRIVATE);
		}
		return prefs;
	}
	
	/**
	 * 读取设置
	 */
	public static String getPref(String key) {
		// An empty key and an absent entry both yield null.
		if (!TextUtils.isEmpty(key))
			return getPrefs().getString(key, null);
		else 
			return null;
	}
	
	/**
	 * 保存设置
	 * @param value 空的话就删除此值
	 */
	public static void putPref(String key, String value) {
		SharedPreferences prefs = getPrefs();
		if (TextUtils.isEmpty(value)) {
			prefs.edit().remove(key).commit();
		} else {
			prefs.edit().putString(key, value).commit();
		}
	}
}
