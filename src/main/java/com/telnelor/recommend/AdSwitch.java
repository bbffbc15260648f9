/*
 * Adds one integer ad switch, stored under "ad_open", to the shared SDK parameters and lets
 * callers test it either as a bit set or as a plain on or off value.
 */
package com.telnelor.recommend;

import com.telnelor.common.json.SdkParams;

import org.json.JSONException;
import org.json.JSONObject;

public class AdSwitch extends SdkParams {

	private static final long serialVersionUID = 8832353135402106579L;

	/**
	 * 整个开关, 缺省0 关闭, 其他表示打开
	 */
	public int adOpenFlags = 0;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject jso = super.toJson();
		jso.put("ad_open", adOpenFlags);
		return jso;
	}

	@Override
	protected final void readFromJson(JSONObject jso) {
		super.readFromJson(jso);
		adOpenFlags = jso.optInt("ad_open");
	}

	/**
	 * True only when every bit of flag is set: with adOpenFlags 5, hasFlag(4) is true, hasFlag(6)
	 * is false, and hasFlag(0) is true for any value.
	 */
	public final boolean hasFlag(int flag) {
		return (adOpenFlags & flag) == flag;
	}
	
	public final boolean isEnabled() {
		return adOpenFlags > 0;
	}

}
