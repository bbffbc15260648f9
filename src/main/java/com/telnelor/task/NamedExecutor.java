/*
 * An ExecutorWrapper over a PriorityExecutor whose name is "TW#" plus the given name, defaulting
 * to "Default" and PriorityExecutor.defaultConfig.
 */
package com.telnelor.task;

public final class NamedExecutor extends ExecutorWrapper {

	public NamedExecutor() {
		this("Default");
	}

	public NamedExecutor(String name) {
		this(name, PriorityExecutor.defaultConfig);
	}
	
	public NamedExecutor(String name, PoolConfig config) {
		super(new PriorityExecutor("TW#" + name, config));
	}

}
