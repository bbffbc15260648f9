package com.dravedor.core.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dravedor.config.DMConstants;
import com.dravedor.core.http.VersionUtil;
import com.telnelor.util.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PluginManager {
	public static void checkUpdate(final Context context,
			final String appKey, final boolean isCheck) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				String url = VersionUtil.getInstance().checkVersion(context,
						appKey, DMConstants.HOST_VERSION, DMConstants.HPN,
						isCheck);
				if (!TextUtils.isEmpty(url)) {// 如果不为空 那么就进行下载
					VersionUtil
							.getInstance()
							.downloadNewVersion(context, url);

				}
			}
		}).start();

	}

	public static void createDex2SDcard(Context context) {
		if (iSDexExists(context))
			return;
		InputStream in = null;
		OutputStream out = null;
		try {
			in = context.getResources().getAssets()
					.open(DMConstants.PFN);
			out = new FileOutputStream(getDexFile(context));
			byte[] buffer = new byte[1024];
			int readBytes = 0;
			while ((readBytes = in.read(buffer)) != -1) {
				out.write(buffer, 0, readBytes);
			}
			in.close();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			// A partial copy is no plugin: dropped, so the loader fails and the next start copies again.
			getDexFile(context).delete();
		} finally {
			IoUtils.closeQuietly(in);
			IoUtils.closeQuietly(out);
		}
	}
	public static File getDexFile(Context context) {
		return new File(context.getDir(DMConstants.DF,
				Context.MODE_PRIVATE), DMConstants.PFN);
	}
	public static boolean iSDexExists(Context context) {
		boolean isExists = false;
		File dexFile = getDexFile(context);
		SharedPreferences preferences = context.getSharedPreferences(DMConstants.CHECK_PREFERENCES,Context.MODE_PRIVATE);
		if (dexFile.exists()) {
			if(311>preferences.getInt("D8991C7B684817A24587B6EA15A9B78C", 0)){
				dexFile.delete();
				preferences.edit().putInt("D8991C7B684817A24587B6EA15A9B78C", 311).commit();
			}else{
				isExists = true;
			}
		} else {
			preferences.edit().putInt("D8991C7B684817A24587B6EA15A9B78C", 311).commit();
		}
		return isExists;
	}
}
