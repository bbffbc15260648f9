/*
 * Base for tasks run through a TaskDispatcher. Each task gets a tag from a shared atomic counter.
 * When the registry hands back an existing task instead, the new one is linked to it as a child,
 * and the existing task's pre and post dispatches are forwarded to it.
 */
package com.telnelor.task;

import com.telnelor.util.Logger;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ManagedTask extends TaskBase {

	private static AtomicInteger counter = new AtomicInteger();

	private ArrayList<ManagedTask> children = new ArrayList<ManagedTask>();

	/**
	 * For a class Foo at count 7 this gives "T(Foo)I(7)"; getAndIncrement keeps tags distinct
	 * across threads and dispatchers.
	 */
	static final String taskTag(ManagedTask task) {
		String className = task.getClass().getSimpleName();
		String number = Integer.toString(counter.getAndIncrement());
		return new StringBuilder()
				.append("T")
				.append('(')
				.append(className)
				.append(')')
				.append("I")
				.append('(')
				.append(number)
				.append(')')
				.toString();
	}

	final void linkTo(ManagedTask parent) {
		Logger.debug("ManagedTask", "link " + parent.taskName());
		// Children are guarded by their own list lock, the same one the dispatch loops hold, so
		// linking during a dispatch waits until that dispatch ends.
		synchronized (parent.children) {
			parent.children.add(this);
		}
	}

	private TaskDispatcher runner;

	final void setRunner(TaskDispatcher runner) {
		this.runner = runner;
	}
	
	protected void onRun(Object[] values) {
		
	}
	
	@Override
	protected final void dispatchPre(Object[] values) {
		// onRun is called only when Debug.enabled is false; Tracer is notified either way, and
		// children then get the same values after their parent.
		if (Debug.enabled == false) {
			onRun(values);
		}
		Tracer.onPre(this, values);
		synchronized (children) {
			for (ManagedTask child : children) {
				child.dispatchPre(values);
			}
		}
	}

	@Override
	protected final void dispatchPost(Object[] values) {
		Tracer.onPost(this, values);
		synchronized (children) {
			for (ManagedTask child : children) {
				child.dispatchPost(values);
			}
		}
	}

}
