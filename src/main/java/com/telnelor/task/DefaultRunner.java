/*
 * A TaskDispatcher whose registry is a BackendAdapter around a backend, by default a NamedExecutor
 * named "Default" or given a name.
 */
package com.telnelor.task;

public final class DefaultRunner extends TaskDispatcher {

	public DefaultRunner() {
		this(new NamedExecutor());
	}
	
	public DefaultRunner(Backend backend) {
		super(new BackendAdapter(backend));
	}

	public DefaultRunner(String name) {
		this(new NamedExecutor(name));
	}
	
}
