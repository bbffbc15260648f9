package com.telnelor.concurrent;

import com.telnelor.task.PoolConfig;
import com.telnelor.task.PriorityExecutor;

import java.util.concurrent.Executor;

/**
 * A named pool run by the policy's thread count.
 */
public class TaskExecutor implements Executor {

	private final Executor pool;

	public TaskExecutor(String name, RequestPolicy policy) {
		// The policy's thread count is passed for both pool sizes.
		PoolConfig config = new PoolConfig(policy.threads, policy.threads);
		config.allowCoreTimeout = policy.allowTimeout;
		pool = new PriorityExecutor(name, config);
	}

	@Override
	public final void execute(Runnable r) {
		pool.execute(r);
	}
}
