/*
 * Subscribes a subclass to remote results by registering a RemoteHandler with the shared
 * RemoteNotifier; a handler forwards to onRemoteMessage only while it is the proxy's current one.
 */
package com.telnelor.remote;

import android.os.Handler;

import com.telnelor.common.watch.RemoteNotifier;
import com.telnelor.service.Remote;
import com.telnelor.util.Logger;

public abstract class RemoteProxy {

	Handler handler;

	public final void bindHandler(boolean bind) {
		// Any existing handler is unregistered first, so bindHandler(true) replaces it and
		// bindHandler(false) only detaches.
		if (this.handler != null) {
			Logger.debug("RemoteProxy", "unbind handler#" + this.handler);
			RemoteNotifier.getInstance().removeHandler(this.handler);
			this.handler = null;
		}
		if (bind) {
			this.handler = new RemoteHandler(this);
			Logger.debug("RemoteProxy", "bind handler#" + this.handler);
			RemoteNotifier.getInstance().addHandler(this.handler);
		}
	}

	public abstract void onRemoteMessage(Remote res);
}
