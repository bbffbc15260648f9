package com.telnelor.common;

import android.content.Context;

/**
 * 进程级的Client基类，init时记下应用的Context
 * 
 */
public abstract class AppGlobals {

	/**
	 * 进程共享的状态
	 */
	public static final class AppState {
		public static Context context;
		public static final RemoteRegistry remoteRegistry = new RemoteRegistry();
	}

	protected final ClientType type;

	protected AppGlobals(ClientType type) {
		this.type = type;
	}

	public void init(Context context) {
		// The context is static, so the last init in the process wins, whatever the client type.
		AppState.context = context;
	}
}
