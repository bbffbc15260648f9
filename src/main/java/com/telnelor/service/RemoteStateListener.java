package com.telnelor.service;

/**
 * Told when the remote service starts (true) or stops (false).
 */
public interface RemoteStateListener {

	/**
	 * Both transitions use this one method; the flag tells which.
	 */
	void onStateChanged(boolean started);
}
