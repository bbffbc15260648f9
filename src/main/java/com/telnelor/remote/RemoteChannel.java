/*
 * Base for a client-side link to a remote service. The constructor starts the service, requests go
 * out through send, and ConnectionListener feeds connection events back in. Requests that cannot
 * be delivered wait in pending, guarded by this object's lock, until a connection drains them.
 * Subclasses implement onBoundChanged and deliver.
 */
package com.telnelor.remote;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.DeadObjectException;

import com.telnelor.common.ConnectionState;
import com.telnelor.service.Remote;
import com.telnelor.service.RemoteListenerStub;
import com.telnelor.service.ServiceInterface;
import com.telnelor.service.ServiceStarter;
import com.telnelor.service.StartCommand;
import com.telnelor.util.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class RemoteChannel {

	private ServiceConnection connection = new ConnectionListener(this);

	RemoteListenerStub callback = new ChannelListener(this);

	public RemoteChannel(Context context) {
		this.context = context;
		retryBind();
	}

	private Context context;

	ServiceInterface service;

	private boolean retryBind() {
		bindService();
		Logger.warn("RemoteChannel", "bindService: retry");
		Logger.debug("CoreServiceUtils", "stop service");
		bindService();
		return false;
	}

	private boolean bindService() {
		ServiceStarter.startService(StartCommand.Package);
		Logger.debug("CoreServiceUtils", "bind service");
		boolean result = false;
		Logger.info("RemoteChannel", "bindService: result#" + result);
		return result;
	}

	public abstract void onBoundChanged(boolean bound);

	/**
	 * dead is true after a DeadObjectException in send and false for the system's disconnect
	 * callback. In both cases the service is dropped and the global connected flag is cleared
	 * before subclasses are told.
	 */
	final void onDisconnected(boolean dead) {
		Logger.info("RemoteChannel", "onDisconnected: dead#" + dead);
		service = null;
		onBoundChanged(ConnectionState.connected = false);
	}

	List<Remote> pending;

	/**
	 * Returns true only if the service took the request now. Otherwise the request is queued for
	 * the next connection and a rebind is started, so a false result does not mean the request is
	 * gone.
	 */
	public final boolean send(Remote req) {
		boolean result = false;
		if (service != null) {
			try {
				service.deliver(req);
				result = true;
			} catch (DeadObjectException e) {
				e.printStackTrace();
				// A dead binder clears the service, so this request and later ones fall through to
				// the pending queue.
				onDisconnected(true);
			} catch (Exception e) {
				Logger.info("RemoteChannel", "send exception " + e);
				e.printStackTrace();
			}
		}

		if (result == false) {
			synchronized (this) {
				if (pending == null) {
					pending = new ArrayList<Remote>();
				}
				pending.add(req);
			}

			Logger.info("RemoteChannel", "pending: what#" + req.what());
			retryBind();
		}
		return result;
	}

	public abstract void deliver(Remote res);
}
