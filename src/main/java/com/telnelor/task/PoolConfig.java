/*
 * Pool sizes for PriorityExecutor; keep-alive is fixed at 30,000 ms, which the executor reads as
 * milliseconds, and core threads may time out.
 */
package com.telnelor.task;

public final class PoolConfig {
	
	public int corePoolSize;
	public int maximumPoolSize;
	public boolean allowCoreTimeout;
	public int keepAliveTime;
	
	public PoolConfig(int coreSize, int maxSize) {
		corePoolSize = coreSize;
		maximumPoolSize = maxSize;
		keepAliveTime = 30 * 1000;
		allowCoreTimeout = true;
	}
}
