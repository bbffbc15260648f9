package com.telnelor.tianzicn;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telnelor.common.storage.DatabaseManager;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import server.AppServer;

/**
 * Runs a test in the app as Robolectric starts it (ShareApplication from the manifest), with the
 * server stand-in on 127.0.0.1 (surefire sets tianzicn.server). The app keeps preferences, level
 * progress and the database in static caches; they are dropped after each test, so the next
 * test's application starts clean.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * One server for the whole run, started on first use and never stopped, so tests share its
	 * state, such as its report list.
	 */
	private static AppServer server;

	/**
	 * synchronized so two callers cannot start two servers on the same data folder.
	 */
	protected static synchronized AppServer server() throws Exception {
		if (server == null) {
			server = AppServer.start(new File("stubs/server/data"));
		}
		return server;
	}

	/** Runs the main looper until the condition holds, while background tasks finish. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// Ten-second deadline; with 20 ms pauses that is about 500 rounds before the test fails.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// Idling first runs what background tasks posted to the main thread, so the condition
			// sees their results.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("condition not met in 10 s");
	}

	@After
	public void dropStaticCaches() throws Exception {
		setStatic(AppPrefs.class, "prefs", null);
		// Twenty empty slots, one per level, so no level object from this test survives into the
		// next.
		setStatic(LevelProgress.class, "levelCache", new LevelProgress[20]);
		setStatic(DatabaseManager.class, "db", null);
	}

	private static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}
}
