package com.telnelor.task;

/**
 * Base of every task: the work runs off the main thread in doInBackground, its result is then
 * handed to dispatchPre and dispatchPost on the main thread.
 */
public abstract class TaskBase {

	// Set by the registry to the id the task was scheduled under.
	String name;

	protected abstract Object[] doInBackground();

	/**
	 * Gets the same result array that dispatchPost gets next.
	 */
	protected abstract void dispatchPre(Object[] values);

	protected abstract void dispatchPost(Object[] values);

	/**
	 * The scheduled id, or the class's simple name before the task is scheduled.
	 */
	public final String taskName() {
		// getSimpleName is empty for an anonymous class, so such a task has an empty name until it
		// is scheduled.
		return name != null ? name : getClass().getSimpleName();
	}
}
