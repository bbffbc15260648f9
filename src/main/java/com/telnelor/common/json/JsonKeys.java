/*
 * JSON field names for version update data; UpdateInfo reads four of these five keys.
 */
package com.telnelor.common.json;

public final class JsonKeys {
	public static String versionNameKey = "version_name";
	public static String versionCodeKey = "version_code";
	public static String tipInfoKey = "tip_info";
	public static String updateInfoKey = "update_info";
	public static String downloadUrlKey = "download_url";
}
