package com.telnelor.task;

import android.os.Handler;
import android.os.Looper;

/**
 * TaskRegistry over a Backend: runs each given task, doInBackground on the backend, then
 * dispatchPre and dispatchPost with its result on the main thread.
 */
public final class BackendAdapter implements TaskRegistry {

	private final Backend backend;

	public BackendAdapter(Backend backend) {
		this.backend = backend;
	}

	@Override
	public final TaskBase schedule(String id, final TaskBase task, Object[] args) {
		// The id becomes the name that taskName() reports.
		task.name = id;
		backend.execute(new Runnable() {
			@Override
			public void run() {
				// If this throws, the main-thread callbacks are never posted.
				final Object[] result = task.doInBackground();
				// Pre and post run in one message, so nothing on the main thread runs between
				// them.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						task.dispatchPre(result);
						task.dispatchPost(result);
					}
				});
			}
		});
		// Always returns the given task; no already scheduled task is reused here.
		return task;
	}
}
