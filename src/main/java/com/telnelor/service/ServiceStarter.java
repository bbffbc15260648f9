/*
 * startService writes the given command to the debug log and does nothing else.
 */
package com.telnelor.service;

import com.telnelor.util.Logger;

public final class ServiceStarter {

	public static void startService(com.telnelor.service.StartCommand command) {
		Logger.debug("CoreServiceUtils", "start service from " + command);
	}
}
