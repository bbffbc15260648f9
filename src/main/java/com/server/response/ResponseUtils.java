package com.server.response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the server's answer {"code":200,"result":...}.
 */
public final class ResponseUtils {

	public static boolean isValid(JSONObject json) {
		// optInt gives 0 for a missing or non-numeric code, so such answers are invalid.
		return json != null && json.optInt("code") == 200;
	}

	/**
	 * The result array, or null when the result is no array.
	 */
	public static JSONArray getArray(JSONObject json) {
		return json.optJSONArray("result");
	}

	/**
	 * The result as JSON text, or null when there is none.
	 */
	public static String getDataString(JSONObject json) {
		// A JSON null result comes back as JSONObject.NULL, which gives the text "null". json must
		// not be null here.
		Object data = json.opt("result");
		return data == null ? null : data.toString();
	}
}
