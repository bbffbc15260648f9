/*
 * Posts an AppDetailRequest as JSON with no result listener; the reply is ignored, compute always
 * returns null, and failures are only printed.
 */
package com.telnelor.tianzicn.task;

import com.telnelor.common.ConfigHolder;
import com.telnelor.common.task.AskTask;
import com.telnelor.util.HttpException;
import com.telnelor.recommend.AppDetailRequest;

public final class ReportUploader extends AskTask{
	AppDetailRequest payload;
	public ReportUploader(AppDetailRequest req) {
		super(null);
		payload = req;
	}

	private Void sendReport(){
		try{
			ConfigHolder.ilookRequester.post("http://203.0.113.10:8599/actg2/?type=202", payload.toJson().toString());
		}catch(HttpException e){
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	@Override
	public final Object compute() {
		return sendReport();
	}
}
