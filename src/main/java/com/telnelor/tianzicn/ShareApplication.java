/*
 * Runs at application start. It records itself as the global instance, wipes the databases
 * directory once, reads version and channel metadata, and picks a component for this process by
 * comparing the running process name. It then starts the service and loads the cached app status
 * into the static gameConfig. isFeatureEnabled, isLicensed and checkLicense all consult
 * gameConfig, and both query methods return false while it is null.
 */
package com.telnelor.tianzicn;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.telnelor.common.AppGlobals;
import com.telnelor.common.AppProcess;
import com.telnelor.common.ClientFactory;
import com.telnelor.common.ClientType;
import com.telnelor.common.ProcessUtil;
import com.telnelor.recommend.AdSwitch;
import com.telnelor.service.ServiceStarter;
import com.telnelor.service.StartCommand;
import com.telnelor.tianzicn.task.AppStatusTask;
import com.telnelor.util.Logger;

import java.io.File;

public class ShareApplication extends Application {
	public static int versionCode = 1;
	public static Handler mainHandler;
	public static int channelId = 100;
	public static int sdkVersion = 0;
	public static void checkLicense() {
		// Only when the status is not enabled and the current time is past a fixed millisecond
		// threshold are the flags overwritten with a fixed value and the status recorded.
		if (!gameConfig.isEnabled() && System.currentTimeMillis() > 1436955287107L) {
			gameConfig.adOpenFlags = 258;
			AppStatusTask.recordStatus();
		}
	}
	public static boolean isFeatureEnabled(int flag) {
		if (gameConfig == null) {
			return false;
		}
		return gameConfig.hasFlag(flag);
	}
	public static boolean isLicensed(){
		if(gameConfig == null){
			return false;
		}
		return gameConfig.isEnabled();
	}
    public static ShareApplication getInstance(){
        return instance;
    }
	public static  AdSwitch gameConfig;
	private AppGlobals processComponent;
	private static ShareApplication instance;
	
	/** 一次性清除databases目录下的文件，清除后记录标记，下次不再清除 */
	private void clearOldDatabases(){
		final String FLAG_KEY = "sdk_anzhi_2_1";
		
		//判断是否执行过清理操作
		boolean hasClearDataBases = !TextUtils.isEmpty(FLAG_KEY) && AppPrefs.getPrefs().getBoolean(FLAG_KEY, false);
		
		if(!hasClearDataBases) {
			//获取安装包下databases的路径
			String dataBasePath = null;
			if (Build.VERSION.SDK_INT>=4.2) {
				dataBasePath = getApplicationInfo().dataDir + "/databases/";
			} else {
				dataBasePath = "/data/data/" + this.getPackageName() + "/databases/";
			}
			
			try {
				//遍历路径是否有数据库
				File dataBaseDir = new File(dataBasePath);
				
				//清理数据库，删除只是把Xml的值设为已经清除过，下次不需要清除
				File[] files = dataBaseDir.listFiles();
				// listFiles returns null when the directory is absent. In that case the flag is
				// not set, so the wipe is tried again on the next launch.
				if (files != null) {
					for (int i=0; i < files.length; i++) {
						// A failed delete is ignored.
						files[i].delete();
					}
					
					AppPrefs.getPrefs().edit().putBoolean(FLAG_KEY, true).commit();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, because clearOldDatabases reads AppPrefs, which opens the preferences through
		// getInstance.
		instance = this;
		mainHandler = new Handler();

		//清除旧数据库
		clearOldDatabases();
		try {
			sdkVersion = Build.VERSION.SDK_INT;
			versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			// Reads the integer channel from the "apk_chanel" meta-data entry; it stays 100 if
			// either lookup throws NameNotFoundException.
			channelId = appInfo.metaData.getInt("apk_chanel");
			Logger.debug("APP", "Version-Code:" + versionCode + ":" + channelId);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		String packageName = getApplicationInfo().processName;
		String processName = ProcessUtil.getCurrentProcessName(this);
		ClientType clientType = ClientType.UNKNOWN;
		// The main process carries the package's process name, and other processes are told apart
		// by their suffix. Any other name stays UNKNOWN.
		if (processName.equals(packageName))
			clientType = ClientType.UI;
		else if (processName.equals(packageName + ":core"))
			clientType = ClientType.CORE;
		else if (processName.equals(packageName + ":asr"))
			clientType = ClientType.ASR;
		else if (processName.equals(packageName + ":remote"))
			clientType = ClientType.LOCATION;
		else if (processName.equals(packageName + ":guessonlinejiumi"))
			clientType = ClientType.JUMI;
		AppProcess.clientType = clientType;
		processComponent = (new ClientFactory()).create(clientType);
		if (processComponent != null) {
			processComponent.init(this);
		}
		
		ServiceStarter.startService(StartCommand.Package);//默认启动Service
		// Loaded before checkLicense, which reads gameConfig.
		gameConfig = AppStatusTask.loadCachedStatus();
		checkLicense();
	}
}
