package com.telnelor.task;

import com.telnelor.util.Logger;

/**
 * Logs each task's callbacks while Debug.enabled is set.
 */
final class Tracer {

	static void onPre(ManagedTask task, Object[] values) {
		if (Debug.enabled) {
			// Logs only the task's name; values are not printed.
			Logger.debug("Tracer", "pre " + task.taskName());
		}
	}

	static void onPost(ManagedTask task, Object[] values) {
		if (Debug.enabled) {
			Logger.debug("Tracer", "post " + task.taskName());
		}
	}
}
