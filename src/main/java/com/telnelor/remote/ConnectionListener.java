/*
 * Handles bind callbacks for a RemoteChannel. On connect it registers the channel's callback with
 * the service, publishes the service, then takes and resends the requests queued while unbound. On
 * disconnect it hands off to onDisconnected.
 */
package com.telnelor.remote;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.telnelor.common.ConnectionState;
import com.telnelor.service.Remote;
import com.telnelor.service.ServiceInterface;
import com.telnelor.service.ServiceInterfaceStub;
import com.telnelor.util.Logger;

import java.util.List;

final class ConnectionListener implements ServiceConnection {

	final RemoteChannel channel;

	ConnectionListener(RemoteChannel channel) {
		this.channel = channel;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		ServiceInterface serviceInterface = ServiceInterfaceStub.asInterface(service);
		Logger.debug("RemoteChannel", "onConnected");
		List<Remote> pends;
		if (serviceInterface != null) {
			try {
				serviceInterface.register(channel.callback);
				// Publishing the service before draining lets the resends below go out directly
				// rather than being queued again.
				channel.service = serviceInterface;
				ConnectionState.connected = true;
				// The list is taken and cleared under the same lock that send uses to append, so a
				// concurrent request ends up either in this batch or in a new list.
				synchronized (channel) {
					pends = channel.pending;
					channel.pending = null;
				}

				if (pends != null) {
					Logger.info("RemoteChannel",
							"onPending: count#" + pends.size());
					for (Remote p : pends) {
						channel.send(p);
					}
				}
				channel.onBoundChanged(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		channel.onDisconnected(false);
	}
}
