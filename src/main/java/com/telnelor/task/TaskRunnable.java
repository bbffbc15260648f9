package com.telnelor.task;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A queued runnable with the order number it was queued under.
 */
final class TaskRunnable implements Runnable {

	private static final AtomicLong counter = new AtomicLong();

	final long order;
	private final Runnable runnable;

	TaskRunnable(Runnable r) {
		runnable = r;
		// The counter is shared by all instances, so orders are unique and rise in construction
		// order.
		order = counter.getAndIncrement();
	}

	@Override
	public final void run() {
		runnable.run();
	}
}
