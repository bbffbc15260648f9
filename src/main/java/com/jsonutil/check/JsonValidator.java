package com.jsonutil.check;

import com.telnelor.common.json.JsonKeys;

import org.json.JSONObject;

/**
 * Checks the update answer, whose keys UpdateInfo reads at the top level.
 */
public final class JsonValidator {

	/**
	 * Valid when the answer carries a version code.
	 */
	public static boolean isValid(JSONObject json) {
		// A null answer is invalid; has() only checks that the key is present, not its value.
		return json != null && json.has(JsonKeys.versionCodeKey);
	}
}
