/*
 * Fetches an AdSwitch status from the server at most once per day, caching the raw reply under
 * "more_app_status5" and the date under "more_app_status_date5". fetchStatus returns null when
 * today is already recorded or another fetch is running. Its request body is the cached status, or
 * a default AdSwitch when there is none. loadCachedStatus reads only the cache. recordStatus
 * stores the current game config as a reply with code 200 and stamps today, which stops that day's
 * fetch.
 */
package com.telnelor.tianzicn.task;

import com.server.response.ResponseUtils;
import com.telnelor.common.ConfigHolder;
import com.telnelor.common.storage.KeyValueStore;
import com.telnelor.common.task.AskTask;
import com.telnelor.common.task.JsonParser;
import com.telnelor.common.task.ResultListener;
import com.telnelor.util.HttpException;
import com.telnelor.recommend.AdSwitch;
import com.telnelor.tianzicn.AppPrefs;
import com.telnelor.tianzicn.ShareApplication;
import com.telnelor.util.DateUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppStatusTask extends AskTask{
	/**
	 * Guards against a second fetch while one is running; set under the class lock.
	 */
	static volatile boolean fetching = false;
	
	public AppStatusTask(ResultListener listener) {
		super(listener);
	}

	/**
	 * Returns null when the response is not valid; otherwise the response's data string is parsed
	 * into an AdSwitch.
	 */
	private static AdSwitch parseStatus(String str) throws HttpException{
		JSONObject jobj = JsonParser.parseJson(str);
		if(!ResponseUtils.isValid(jobj)) return null;
		String statusData = ResponseUtils.getDataString(jobj);
		return AdSwitch.fromJsonString(AdSwitch.class, statusData);
	}
	
	public static void recordStatus(){
		try {
			String now = DateUtils.formatNow("yyyyMMdd");
			JSONObject jobj = new JSONObject();
			try {
				// Stores the config under "result" with code 200, in the key that loadCachedStatus
				// and the next fetch's request body read.
				jobj.put("result",ShareApplication.gameConfig.toJson());
				try{
					jobj.put("code",200);
				}catch(JSONException e){
					e.printStackTrace();
				}
				KeyValueStore.putValue("more_app_status5", jobj.toString());
				AppPrefs.putPref("more_app_status_date5", now);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns a default AdSwitch when the cache is missing or does not parse; only HttpException
	 * is caught here.
	 */
	public static AdSwitch loadCachedStatus(){
		AdSwitch statusInfo = null;
		try {
			String cacheStatus = KeyValueStore.getValue("more_app_status5");
			statusInfo = parseStatus(cacheStatus);
		} catch (HttpException e) {
			e.printStackTrace();
		}
		if(statusInfo == null){
			statusInfo = new AdSwitch();
		}
		return statusInfo;
	}
	
	private static AdSwitch fetchStatus(){
		AdSwitch statusInfo = null;
		boolean started = false;
		try {
			String lastDate = AppPrefs.getPref("more_app_status_date5");
			String now = DateUtils.formatNow("yyyyMMdd");
			// On a day already stamped, callers get null rather than the cached status and must
			// use loadCachedStatus for it.
			if(now.equals(lastDate)){
				return statusInfo;
			}
			
			// The check and set happen together under the class lock, so only one caller proceeds;
			// started records that this call owns the flag.
			synchronized (AppStatusTask.class) {
				if(fetching) return statusInfo;
				fetching = started = true;
			}
			AdSwitch params = loadCachedStatus();
			String r = ConfigHolder.ilookRequester.post("http://203.0.113.10:8599/actg2/?type=301", params.toJson().toString());
			
			JSONObject jobj = JsonParser.parseJson(r);
			if(ResponseUtils.isValid(jobj)){
				// Only a valid reply stamps the date; after an invalid one the next call retries,
				// and parseStatus returns null.
				KeyValueStore.putValue("more_app_status5", r);
				AppPrefs.putPref("more_app_status_date5", now);
			}
			
			statusInfo = parseStatus(r);
			return statusInfo;
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// Only the call that set the flag clears it, so an early return leaves a running
			// fetch's flag alone.
			if(started) fetching = false;
		}
		return statusInfo;
	}
	
	@Override
	public final Object compute() {
		return fetchStatus();
	}

}
