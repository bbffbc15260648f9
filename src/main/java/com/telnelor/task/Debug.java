package com.telnelor.task;

/**
 * Debug switch of the task framework; off in the app.
 */
public final class Debug {

	/**
	 * Plain static flag that Tracer checks on every callback.
	 */
	public static boolean enabled = false;
}
