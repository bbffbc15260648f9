/*
 * Background task that yields the recommended-app list, hitting the server at most once per day on
 * success and otherwise reading the cached raw response. The date stored under
 * "more_app_info_date" is compared with today's yyyyMMdd string. If they match, the cached
 * response is parsed. If not, SdkParams are posted; a valid reply is cached and stamped with
 * today's date, and an invalid one falls back to the cache. Any exception yields null.
 */
package com.telnelor.tianzicn.task;

import com.server.response.ResponseUtils;
import com.telnelor.common.json.SdkParams;
import com.telnelor.common.ConfigHolder;
import com.telnelor.common.storage.KeyValueStore;
import com.telnelor.common.task.AskTask;
import com.telnelor.common.task.JsonParser;
import com.telnelor.common.task.ResultListener;
import com.telnelor.util.HttpException;
import com.telnelor.recommend.AppInfo;
import com.telnelor.tianzicn.AppPrefs;
import com.telnelor.util.DateUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppInfoListTask extends AskTask{
	public AppInfoListTask(ResultListener listener) {
		super(listener);
	}
	/**
	 * Yields null when the response is not valid or carries no array; otherwise the list is filled
	 * by AppInfo.fromJsonArray.
	 */
	private static ArrayList<AppInfo> parseAppList(String str) throws HttpException{
		JSONObject jobj = JsonParser.parseJson(str);
		ArrayList<AppInfo> list = null;
		if(ResponseUtils.isValid(jobj)){
			JSONArray array = ResponseUtils.getArray(jobj);
			if(array != null){
				list = new ArrayList<AppInfo>();
				AppInfo.fromJsonArray(array, list, AppInfo.class);
			}
		}
		return list;
	}
	
	private static ArrayList<AppInfo> fetchAppList(){
		ArrayList<AppInfo> appList = null;
		try{
			String lastDate = AppPrefs.getPref("more_app_info_date");
			String now = DateUtils.formatNow("yyyyMMdd");
			
			if(now.equals(lastDate)){
				String cacheList = KeyValueStore.getValue("more_app_info");
				appList = parseAppList(cacheList);
				return appList;
			}
			
			SdkParams params = new SdkParams();

			String r = ConfigHolder.ilookRequester.post("http://203.0.113.10:8599/actg2/?type=201", params.toJson().toString());
			
			JSONObject jobj = JsonParser.parseJson(r);
			// Only a valid reply stamps today's date, so a failed request is retried on the next
			// call that same day.
			if(ResponseUtils.isValid(jobj)){
				KeyValueStore.putValue("more_app_info", r);
				AppPrefs.putPref("more_app_info_date", now);
			}else{
				// Falls back to the last cached reply, whatever day it was stored.
				r = KeyValueStore.getValue("more_app_info");
			}
			
			appList = parseAppList(r);
		}catch(HttpException e){
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appList;
	}
	
	@Override
	public final Object compute() {
		return fetchAppList();
	}
}
