package com.telnelor.task;

public class TaskDispatcher {

	/**
	 * Each dispatcher registers itself with DispatcherRegistry as soon as it is built.
	 */
	public TaskDispatcher(TaskRegistry back) {
		backend = back;
		DispatcherRegistry.register(this);
	}

	private TaskRegistry backend;

	/**
	 * Returns the generated tag. If the backend already holds an equal task, this task is attached
	 * to that one instead of running again.
	 */
	public final String runTask(ManagedTask task, Object... obj) {
		task.setRunner(this);
		String id = ManagedTask.taskTag(task);
		ManagedTask real = (ManagedTask) backend.schedule(id, task, obj);
		if (real != task) { // already exist
			task.linkTo(real);
		}
		return id;
	}

}
