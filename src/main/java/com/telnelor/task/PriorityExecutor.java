/*
 * Runs tasks on a thread pool whose queue orders waiting work with TaskComparator, and wraps each
 * submitted Runnable in a TaskRunnable first. The pool is built from a PoolConfig, and
 * NamedThreadFactory names its threads.
 */
package com.telnelor.task;

import android.os.Build;

import java.util.Comparator;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PriorityExecutor implements Executor {
	
	public static final Executor defaultExecutor = new SerialExecutor();
	
	/**
	 * Default setting for pool: 3 core threads, at most 5 threads.
	 */		
	public static PoolConfig defaultConfig = new PoolConfig(3, 5);
	
	/**
	 * Field initialisers run before the constructor body, so the comparator exists when ensurePool
	 * hands it to the queue.
	 */
	Comparator<Runnable> comparator = new TaskComparator(this);
	
	private final String name;
	private final PoolConfig config;
	private ExecutorService pool;

	public PriorityExecutor(String name, PoolConfig config) {
		this.name = name;
		this.config = config;
		ensurePool();
	}

	// Creates the pool if there is none or it has been shut down.
	private void ensurePool() {
		synchronized (this) {
			if (pool == null || pool.isShutdown()) {
				// PriorityBlockingQueue is unbounded (11 is only its initial capacity), so
				// ThreadPoolExecutor queues work rather than adding threads beyond corePoolSize;
				// with defaultConfig at most 3 threads run.
				pool = new ThreadPoolExecutor(
						config.corePoolSize, 
						config.maximumPoolSize, 
						config.keepAliveTime, TimeUnit.MILLISECONDS,
						new PriorityBlockingQueue<Runnable>(11, comparator),
						new NamedThreadFactory(name), 
						new ThreadPoolExecutor.DiscardPolicy());
				// allowCoreThreadTimeOut exists only from API 9, so on older devices core threads
				// stay alive whatever the config says.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
					((ThreadPoolExecutor) pool).allowCoreThreadTimeOut(config.allowCoreTimeout);
				}
			}		
		}
	}
	
	@Override
	public final void execute(Runnable r) {
		TaskRunnable p = new TaskRunnable(r);
		synchronized (this) {
			if (pool != null) {
				// Work submitted while the pool is missing or shut down is dropped without notice;
				// ensurePool is called only from the constructor.
				if (pool.isShutdown() == false) {
					pool.execute(p);
				}
			}
		}
	}

}
