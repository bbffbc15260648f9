package com.telnelor.task;

import java.util.Comparator;

/**
 * Orders a PriorityExecutor's queue newest first, so the latest request (the screen the user looks
 * at now) runs before older ones still waiting.
 */
final class TaskComparator implements Comparator<Runnable> {

	final PriorityExecutor executor;

	TaskComparator(PriorityExecutor executor) {
		this.executor = executor;
	}

	@Override
	public final int compare(Runnable a, Runnable b) {
		// Every queued runnable must be a TaskRunnable, or this throws ClassCastException.
		long x = ((TaskRunnable) a).order;
		long y = ((TaskRunnable) b).order;
		// The larger order, queued later, sorts first. Orders are unique, so 0 only comes from
		// comparing an entry with itself.
		return x > y ? -1 : (x == y ? 0 : 1);
	}
}
