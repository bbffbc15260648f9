/*
 * Delivers Remote messages to the RemoteProxy that created this handler, holding the proxy weakly
 * so that queued messages do not keep it alive.
 */
package com.telnelor.remote;

import android.os.Handler;
import android.os.Message;

import com.telnelor.service.Remote;
import com.telnelor.util.Logger;

import java.lang.ref.WeakReference;

public final class RemoteHandler extends Handler {

	private WeakReference<RemoteProxy> owner;

	public RemoteHandler(RemoteProxy proxy) {
		owner = new WeakReference<RemoteProxy>(proxy);
	}

	@Override
	public final void handleMessage(Message msg) {
		RemoteProxy proxy = owner.get();

		if (proxy != null) {
			Remote remote = (Remote) msg.obj;
			// A proxy that has rebound holds a new handler, so messages still arriving at an old
			// handler are dropped here.
			if (this == proxy.handler) {
				proxy.onRemoteMessage(remote);
			} else {
				Logger.debug("RemoteProxy", "reject bound#" + proxy.handler
						+ " handler#" + this);
			}
		}
	}
}
