/*
 * Request parameters for the SDK, serialized to JSON under snake_case keys.
 */
package com.telnelor.common.json;

import com.telnelor.tianzicn.ShareApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkParams extends JsonModel {

	private static final long serialVersionUID = 5143761113553765295L;

    /**
     * These defaults come from ShareApplication's static fields at the moment the object is
     * constructed.
     */
    public int vCode = ShareApplication.versionCode;
    public int channel = ShareApplication.channelId;
    public int sdkApi = ShareApplication.sdkVersion;
    public int gameId = 1200;
    public int coinsType = 0;

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("v_code", vCode);
        json.put("channel", channel);
        json.put("sdk_api", sdkApi);
        json.put("game_id", gameId);
        json.put("coins_type", coinsType);

        return json;
    }

    @Override
    protected void readFromJson(JSONObject json) {
        // optInt yields 0 for a missing or non-numeric key, so reading replaces every default; for
        // example, gameId 1200 becomes 0 if game_id is absent.
        vCode = json.optInt("v_code");
        channel = json.optInt("channel");
        sdkApi = json.optInt("sdk_api");
        gameId = json.optInt("game_id");
        coinsType = json.optInt("coins_type");
    }
}
