package com.telnelor.task;

/**
 * Runs a task's background part off the main thread.
 */
public interface Backend {

	/**
	 * r is a task's background part and must run off the main thread.
	 */
	void execute(Runnable r);
}
