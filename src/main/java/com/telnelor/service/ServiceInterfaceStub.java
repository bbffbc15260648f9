package com.telnelor.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The service side of ServiceInterface, a Binder that clients reach through asInterface.
 */
public abstract class ServiceInterfaceStub extends Binder implements ServiceInterface {

	private static final String DESCRIPTOR = "com.telnelor.service.ServiceInterface";

	public ServiceInterfaceStub() {
		// Registers this object under DESCRIPTOR, so queryLocalInterface in the same process
		// returns it.
		attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Null for a null binder or one that carries no ServiceInterface.
	 */
	public static ServiceInterface asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		// Only a binder in this process has a local interface. A binder from another process gives
		// null here, since no proxy is built.
		IInterface local = binder.queryLocalInterface(DESCRIPTOR);
		if (local instanceof ServiceInterface) {
			return (ServiceInterface) local;
		}
		return null;
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
}
