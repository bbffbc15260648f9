package com.telnelor.task;

/**
 * Takes tasks to run. schedule returns the task that actually runs: the given one, or an equal
 * task that is already scheduled.
 */
public interface TaskRegistry {

	/**
	 * Callers must use the returned task, which may differ from the one passed in.
	 */
	TaskBase schedule(String id, TaskBase task, Object[] args);
}
