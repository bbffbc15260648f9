/*
 * Formats the current time with a SimpleDateFormat pattern from the caller. Because offset is
 * fixed at 0, the fixed-time branch is never taken, so the result always reflects now.
 */
package com.telnelor.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils {

	private static boolean enabled = true;

	public static String formatNow(String format) {
		Date now = null;
		long offset = 0;
		if (enabled && offset > 0) {
			now = new Date(offset);
		} else {
			now = new Date();
		}
		return new SimpleDateFormat(format).format(now);
	}

}
