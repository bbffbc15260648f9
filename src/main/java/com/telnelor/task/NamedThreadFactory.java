package com.telnelor.task;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes daemon threads named "name#n", so a pool never keeps the process alive.
 */
final class NamedThreadFactory implements ThreadFactory {

	/**
	 * Starts at 1, so SerialExecutor's first thread is named "TW#Serial#1".
	 */
	private final AtomicInteger count = new AtomicInteger(1);
	private final String name;

	NamedThreadFactory(String name) {
		this.name = name;
	}

	@Override
	public final Thread newThread(Runnable r) {
		Thread t = new Thread(r, name + "#" + count.getAndIncrement());
		t.setDaemon(true);
		return t;
	}
}
