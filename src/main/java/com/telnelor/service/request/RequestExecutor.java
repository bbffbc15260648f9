/*
 * TaskExecutor for requests that looks up the client registered under a remote's key in the global
 * client registry. When a client is found it queues a DispatchTask for it; otherwise the remote is
 * dropped without any log.
 */
package com.telnelor.service.request;

import com.telnelor.common.AppGlobals;
import com.telnelor.remote.RemoteClient;
import com.telnelor.service.Remote;
import com.telnelor.task.RequestPolicy;
import com.telnelor.task.TaskExecutor;
import com.telnelor.util.Logger;

public final class RequestExecutor extends TaskExecutor {

	public RequestExecutor() {
		super("Request", new RequestPolicy(2, false), false);
	}

	public final void dispatch(Remote remote) {
		// Returning early here keeps getKey from being called on null.
		if (remote == null)
			return;
		RemoteClient client = AppGlobals.instance.clients.find(remote.getKey());
		if (client != null) {
			Logger.debug("core", "dispatch remote: "
					+ remote);
			execute(new com.telnelor.service.request.DispatchTask(this, client,
					remote));
		}
	}
}
