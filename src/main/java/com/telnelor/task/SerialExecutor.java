package com.telnelor.task;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks one at a time in arrival order, on a single daemon thread.
 */
final class SerialExecutor implements Executor {

	/**
	 * A single thread gives the one-at-a-time order. If the thread dies from an exception, its
	 * replacement takes the next number.
	 */
	private final ExecutorService thread = Executors
			.newSingleThreadExecutor(new NamedThreadFactory("TW#Serial"));

	@Override
	public final void execute(Runnable r) {
		thread.execute(r);
	}
}
