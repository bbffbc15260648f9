/*
 * Request parameters naming one app and the device key, written as "app_id" and "phone_info" on
 * top of the shared SDK fields; AppClickHandler fills it through setAppId before queuing a report.
 */
package com.telnelor.recommend;

import com.telnelor.common.DeviceInfo;
import com.telnelor.common.json.SdkParams;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppDetailRequest extends SdkParams {

	private int appId;

	private String phoneInfo;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject jsonObject = super.toJson();
		jsonObject.put("app_id", appId);
		jsonObject.put("phone_info", phoneInfo);
		return jsonObject;
	}

	/**
	 * Setting the id is also what captures the device key, so phoneInfo stays null until this or
	 * readFromJson runs.
	 */
	public final void setAppId(int id) {
		appId = id;
		phoneInfo = DeviceInfo.getDeviceKey();
	}

	@Override
	protected final void readFromJson(JSONObject object) {
		super.readFromJson(object);
		appId = object.optInt("app_id");
		phoneInfo = object.optString("phone_info");
	}

}
