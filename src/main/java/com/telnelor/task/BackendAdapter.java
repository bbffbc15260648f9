package com.telnelor.task;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * TaskRegistry over a Backend: runs doInBackground on the backend, then dispatchPre and
 * dispatchPost with its result on the main thread.
 */
public final class BackendAdapter implements TaskRegistry {

	private final Backend backend;

	// Tasks scheduled and not yet dispatched.
	private final ArrayList<TaskBase> active = new ArrayList<TaskBase>();

	public BackendAdapter(Backend backend) {
		this.backend = backend;
	}

	@Override
	public final TaskBase schedule(String id, final TaskBase task, Object[] args) {
		synchronized (active) {
			for (TaskBase t : active) {
				if (t.equals(task)) {
					return t;
				}
			}
			task.name = id;
			active.add(task);
		}
		backend.execute(new Runnable() {
			@Override
			public void run() {
				final Object[] result = task.doInBackground();
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						// Removed first, so an equal task scheduled from a callback runs anew.
						synchronized (active) {
							active.remove(task);
						}
						task.dispatchPre(result);
						task.dispatchPost(result);
					}
				});
			}
		});
		return task;
	}
}
