/*
 * Holds one recommended app read from a JSON object, mapping the server's field names onto public
 * fields and splitting the comma-separated cover ids into covers.
 */
package com.telnelor.recommend;

import com.telnelor.common.json.JsonModel;

import java.util.ArrayList;

import org.json.JSONObject;

public class AppInfo extends JsonModel {

	private static final long serialVersionUID = 6196448852630621843L;

	public String versionName;

	public String appSize;

	public int appId;

	public String iconId;

	public String packageName;

	public String appName;

	public String description;

	public String introduction;

	public String downloadUrl;

	public String coverIds;

	public int coversShow;

	/**
	 * Only readFromJson adds to this list, and it appends without clearing, so reading a second
	 * object into the same instance accumulates covers.
	 */
	public ArrayList<String> covers = new ArrayList<String>();

	@Override
	protected final void readFromJson(JSONObject object) {
		appId = object.optInt("app_id");
		iconId = object.optString("icon_id");
		packageName = object.optString("package_name");
		appName = object.optString("app_name");
		description = object.optString("describe");
		coverIds = object.optString("cover_ids");
		introduction = object.optString("introduce");
		appSize = object.optString("app_size");
		versionName = object.optString("version_name");
		downloadUrl = object.optString("download_url");
		coversShow = object.optInt("covers_show");
		
		// Splitting "a, ,b" gives "a", " " and "b"; the blank piece is dropped and the rest are
		// trimmed, so covers becomes [a, b]. An empty string adds nothing.
		if (coverIds != null) {
			for (String id : coverIds.split(",")) {
				if (id != null && id.trim().length() != 0) {
					id = id.trim();
					covers.add(id);
				}
			}
		}
	}

	/**
	 * Only the covers_show flag is checked here; the adapter also requires a non-empty covers list
	 * before it shows covers.
	 */
	public final boolean hasCovers() {
		return coversShow > 0;
	}

}
