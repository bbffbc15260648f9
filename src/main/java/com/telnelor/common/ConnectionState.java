package com.telnelor.common;

/**
 * Whether the remote service is bound now.
 */
public final class ConnectionState {

	/**
	 * Starts false, before any service has been bound.
	 */
	public static boolean connected = false;
}
