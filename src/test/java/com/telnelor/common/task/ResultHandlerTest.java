package com.telnelor.common.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ResultHandlerTest {

	private final List<Object[]> completed = new ArrayList<Object[]>();

	private final ResultHandler handler = new ResultHandler() {
		@Override
		public void onComplete(boolean result, Object data) {
			completed.add(new Object[] { result, data });
		}
	};

	private void run(final Object value, final boolean fail) {
		AskTask<Object> task = new AskTask<Object>(handler) {
			@Override
			public Object compute() {
				if (fail) {
					throw new IllegalStateException("compute failed");
				}
				return value;
			}
		};
		// Runs both halves on this thread, with no executor or main looper.
		task.onRun(task.doInBackground());
	}

	@Test
	public void onlyCode200WithResultSucceeds() {
		// A throwing compute reports false with null data instead of propagating the exception.
		run(null, true);
		// A null result also reports false.
		run(null, false);
		run("data", false);
		assertEquals(3, completed.size());
		assertArrayEquals("424", new Object[] { false, null }, completed.get(0));
		assertArrayEquals("200, null result", new Object[] { false, null }, completed.get(1));
		assertArrayEquals(new Object[] { true, "data" }, completed.get(2));
	}
}
