/*
 * Turns a server response string into a JSONObject. A null string and malformed JSON both become
 * an HttpException with code 500 whose message includes the raw text, so callers handle one
 * exception type.
 */
package com.telnelor.common.task;

import com.telnelor.util.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析http返回的json
 * 
 */
public final class JsonParser {

    /**
     * 解析json
     * 
     * @param data
     * @return
     * @throws HttpException
     */
    public static JSONObject parseJson(String data) throws HttpException {
        JSONObject json = null;
        if (data != null) {
            try {
                json = new JSONObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
                throw new HttpException(500, "server returned invalid string: " + data);
            }
        } else {
            throw new HttpException(500, "server returned invalid string: " + data);
        }
        return json;
    }

}
