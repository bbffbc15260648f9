/*
 * Finds the current process's name by matching its pid in ActivityManager's list of running
 * processes.
 */
package com.telnelor.common;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

/**
 * 从Android的ActivityManager中找到与指定进程id相同的进程，其名称就是当前进程的名称。
 * 这个功能可以帮助我们识别当前进程是否是UI进程（和包名相同），还是一个后台进程则为格式为 [包名]:[后台进程名]的字符串。
 * 
 */
public final class ProcessUtil {

	public static final String getCurrentProcessName(Context context) {
		ActivityManager am = ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE));
		String processName = null;
		// 找不到时每100毫秒重试一次
		while (true) {
			processName = null;
			List<ActivityManager.RunningAppProcessInfo> infos = am
					.getRunningAppProcesses();
			for (ActivityManager.RunningAppProcessInfo info : infos) {
				// Only the first entry with this pid is used.
				if (info.pid == android.os.Process.myPid()) {
					processName = info.processName;
					break;
				}
			}
			if (TextUtils.isEmpty(processName)) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				break;
			}
		}

		return processName;
	}

}
