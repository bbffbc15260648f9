package com.telnelor.concurrent;

/**
 * How a TaskExecutor runs: its number of threads and whether idle threads may end.
 */
public final class RequestPolicy {

	public final int threads;
	/**
	 * Passed to the pool as allowCoreTimeout.
	 */
	public final boolean allowTimeout;

	public RequestPolicy(int threads, boolean allowTimeout) {
		this.threads = threads;
		this.allowTimeout = allowTimeout;
	}
}
