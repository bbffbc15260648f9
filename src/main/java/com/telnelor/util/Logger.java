/*
 * Queues log messages onto one background thread so callers do not wait on Android's log, with
 * output in submission order. Filtering against level happens when each LogTask runs. With the
 * default of ERROR, only error messages reach the log unless level is lowered first.
 */
package com.telnelor.util;

import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class Logger {

    /**
     * Compared against Android priorities, from VERBOSE 2 up to ERROR 6; a message passes when its
     * priority is at least this value.
     */
    static int level = Log.ERROR;
    
    /**
     * One formatter per thread, since SimpleDateFormat keeps mutable state and cannot be shared
     * between threads.
     */
    private static final ThreadLocal<DateFormat> dateFormats = new ThreadLocal<DateFormat>();
    private static final ThreadLocal<DateFormat> timestampFormats = new ThreadLocal<DateFormat>();

    private static final Executor executor = Executors.newSingleThreadExecutor();

    private static void logAsync(int level, String tag, String msg) {
        DateFormat dateFormat = dateFormats.get();
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.ms", Locale
                    .getDefault());
            dateFormats.set(dateFormat);
        }
        dateFormat.format(new Date());
        LogTask task = new LogTask(level, tag, msg);
        executor.execute(task);
    }

    public static void info(String tag, String msg) {
        logAsync(Log.INFO, tag, msg);
    }

    public static void error(String tag, String msg) {
        logAsync(Log.ERROR, tag, msg);
    }

    public static void debug(String tag, String msg) {
        logAsync(Log.DEBUG, tag, msg);
    }

    public static void warn(String tag, String msg) {
        logAsync(Log.WARN, tag, msg);
    }
}
