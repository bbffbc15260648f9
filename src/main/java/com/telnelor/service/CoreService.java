/*
 * Android service that returns the binder built in its constructor to binding clients and logs its
 * create, destroy and start calls. It also holds a RemoteCallbackList of listeners and a
 * RequestExecutor in fields that other code can reach.
 */
package com.telnelor.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;

import com.telnelor.service.request.RequestExecutor;
import com.telnelor.util.Logger;

public class CoreService extends Service {
	final static String TAG = "CoreService";

	public final RemoteCallbackList<RemoteListener> callbacks = new RemoteCallbackList<RemoteListener>();
	RequestExecutor requests = new RequestExecutor();
	ServiceInterface binder;

	static void log(String msg) {
		Logger.debug(TAG, msg);
	}

	public CoreService() {
		// Built at construction, before onCreate runs, so onBind can hand it out on every bind
		// request.
		binder = new ServiceBinderImpl(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder.asBinder();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.debug(TAG, "===========onCreate============");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.debug(TAG, "===========onDestroy============");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The system may pass a null intent when it restarts a sticky service, and reading an
		// extra from it would throw, so logging is skipped.
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}
		Logger.debug(TAG,
				"===========onStartCommand===========from="
						+ intent.getSerializableExtra("from"));
		return super.onStartCommand(intent, flags, startId);
	}
}
