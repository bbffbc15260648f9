package com.telnelor.task;

import java.util.ArrayList;

/**
 * Keeps every TaskDispatcher built in this process.
 */
public final class DispatcherRegistry {

	private static final ArrayList<TaskDispatcher> dispatchers = new ArrayList<TaskDispatcher>();

	public static void register(TaskDispatcher dispatcher) {
		synchronized (dispatchers) {
			// Dispatchers are only ever added, so each stays reachable for the life of the
			// process.
			dispatchers.add(dispatcher);
		}
	}
}
