package com.telnelor.task;

import java.util.concurrent.Executor;

/**
 * Backend over a plain Executor.
 */
public class ExecutorWrapper implements Backend {

	private final Executor executor;

	public ExecutorWrapper(Executor executor) {
		this.executor = executor;
	}

	@Override
	public final void execute(Runnable r) {
		// Exceptions from the executor, rejection included, reach the caller unchanged.
		executor.execute(r);
	}
}
