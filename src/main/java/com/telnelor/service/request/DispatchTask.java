/*
 * Runnable that carries a remote along with the client looked up for it and the executor that
 * queued it. Running it only logs the remote at info level.
 */
package com.telnelor.service.request;

import com.telnelor.remote.RemoteClient;
import com.telnelor.service.Remote;
import com.telnelor.util.Logger;

final class DispatchTask implements Runnable {

	final RequestExecutor dispatcher;
	final RemoteClient client;
	final Remote remote;

	DispatchTask(RequestExecutor dispatcher, RemoteClient client, Remote remote) {
		this.dispatcher = dispatcher;
		this.client = client;
		this.remote = remote;
	}

	@Override
	public final void run() {
		Logger.info("core", "execute remote: " + remote);
	}
}
