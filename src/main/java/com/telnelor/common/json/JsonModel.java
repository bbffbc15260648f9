/*
 * Base for models that fill themselves from org.json objects. The factory methods create an
 * instance reflectively and call the subclass's readFromJson. They turn instantiation and JSON
 * errors into a null return, so callers check for null rather than catch exceptions. fromJsonArray
 * builds on fromJsonObject and skips null results.
 */
package com.telnelor.common.json;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简单数据模型类。
 * 
 * 
 */
public abstract class JsonModel implements Serializable {

	private static final long serialVersionUID = -5951264999900393983L;

	/**
     * 每个类型能从Json中读取自己
     *
     * @throws org.json.JSONException
     */
    protected abstract void readFromJson(JSONObject json) throws JSONException;

    /**
     * 工厂方法Json对象
     */
    public static <T extends JsonModel> T fromJsonObject(Class<T> clz,
                                                         JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            // Needs an accessible no-argument constructor; without one, the reflective exceptions
            // below lead to a null return.
            T model = clz.newInstance();
            model.readFromJson(json);
            return model;

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 工厂方法json字符串
     */
    public static <T extends JsonModel> T fromJsonString(Class<T> clz,
                                                         String jsonString) {
        T model = null;
        // A null string or malformed JSON yields null.
        if (jsonString != null) {

            try {
                JSONObject json = new JSONObject(jsonString);
                model = fromJsonObject(clz, json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return model;
    }

    /**
     * Json对象数组
     */
    public static <K extends JsonModel> void fromJsonArray(JSONArray array,
                                                           ArrayList<K> results, Class<K> clz) {
        // A null or empty array leaves results unchanged.
        if (array == null || array.length() == 0) {
            return;
        }

        int dataLen = array.length();
        for (int i = 0; i < dataLen; i++) {
            // Elements that are not objects give null and are skipped, so [{"a":1}, 5] adds at
            // most one item.
            JSONObject json = array.optJSONObject(i);
            K item = fromJsonObject(clz, json);
            if (item != null) {
                results.add(item);
            }
        }
    }
}
