/*
 * Opens an app's download link through a view intent, refuses quick repeat clicks on the same
 * link, and queues a report carrying the app id. It also builds the image URLs that the list
 * adapter uses for icons and covers.
 */
package com.telnelor.recommend;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.telnelor.common.task.TaskRunner;
import com.telnelor.tianzicn.task.ReportUploader;

public final class AppClickHandler {

	public static String buildGameUrl(int appId, String cover) {
		return "http://203.0.113.10:7188/game/" + appId + "/" + cover;
	}

	private static long lastClickTime;
	private static String lastUrl;

	public static void handleClick(Context context, AppInfo app) {
		try {
			long now = System.currentTimeMillis();
			// A second click on the same URL within 5000 ms gets a toast and nothing else.
			// Math.abs also covers a clock set backwards, and because the fields are static the
			// limit applies across all callers.
			if (Math.abs(now - lastClickTime) < 5000 && lastUrl != null
					&& lastUrl.equals(app.downloadUrl)) {
				Toast.makeText(context, "你点得太快了， 休息一下吧", Toast.LENGTH_SHORT)
						.show();
				return;
			}

			lastClickTime = now;
			lastUrl = app.downloadUrl;

			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(app.downloadUrl));
			context.startActivity(i);

			// The report is queued only after startActivity returns; if the launch throws, the
			// catch below swallows it and no report is sent.
			AppDetailRequest param = new AppDetailRequest();
			param.setAppId(app.appId);
			ReportUploader task = new ReportUploader(param);
			TaskRunner.getInstance().submit(task);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
