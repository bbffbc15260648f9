/*
 * Version update details read from JSON under the keys defined in JsonKeys.
 */
package com.telnelor.common.json;

import org.json.JSONObject;

/**
 * 版本升级信息
 * 
 */
public class UpdateInfo extends JsonModel {

	private static final long serialVersionUID = -7852103188486445427L;
	public int versionCode;
	public String tipInfo;
	public String updateInfo;
	public String downloadUrl;

	@Override
	protected final void readFromJson(JSONObject json) {
		// Missing keys give 0 for the code and empty strings for the texts, not null.
		versionCode = json.optInt(JsonKeys.versionCodeKey);
		tipInfo = json.optString(JsonKeys.tipInfoKey);
		updateInfo = json.optString(JsonKeys.updateInfoKey);
		downloadUrl = json.optString(JsonKeys.downloadUrlKey);
	}
	
}
