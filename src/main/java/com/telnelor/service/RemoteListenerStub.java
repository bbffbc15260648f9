package com.telnelor.service;

import android.os.Binder;

/**
 * A client's listener as the service holds it; the service hands it each remote meant for the
 * client.
 */
public abstract class RemoteListenerStub extends Binder {

	/**
	 * Called for each remote meant for this client, on the caller's thread.
	 */
	public abstract void onRemote(Remote remote);
}
