package com.telnelor.service;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * What the bound service offers its clients.
 */
public interface ServiceInterface extends IInterface {

	/**
	 * The service then hands this listener each remote meant for its client.
	 */
	void register(RemoteListenerStub listener) throws RemoteException;

	void deliver(Remote remote) throws RemoteException;
}
