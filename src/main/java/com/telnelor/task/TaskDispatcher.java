package com.telnelor.task;

public class TaskDispatcher {

	/**
	 * Each dispatcher registers itself with DispatcherRegistry as soon as it is built.
	 */
	public TaskDispatcher(TaskRegistry registry) {
		this.registry = registry;
		DispatcherRegistry.register(this);
	}

	private TaskRegistry registry;

	/**
	 * Returns the generated tag. If the registry already holds an equal task, this task is attached
	 * to that one instead of running again.
	 */
	public final String runTask(ManagedTask task, Object... args) {
		task.setRunner(this);
		String id = ManagedTask.taskTag(task);
		ManagedTask real = (ManagedTask) registry.schedule(id, task, args);
		if (real != task) { // already exist
			task.linkTo(real);
		}
		return id;
	}

}
