/*
 * Prints one log line to the Android log on Logger's executor thread, dropping it when its
 * priority is below Logger.level at the moment it runs.
 */
package com.telnelor.util;

import android.util.Log;

final class LogTask implements Runnable {
    final int level;
    final String tag;
    final String message;
    final Throwable throwable;
    LogTask(int level, String tag, String msg) {
        this.level = level;
        this.tag = tag;
        this.message = msg;
        this.throwable = null;
    }

    public final void run() {
        if(Logger.level <= this.level) {
            // The message is followed by a newline and the stack-trace text of throwable, which
            // this constructor always leaves null.
            String detail = message + "\n" + Log.getStackTraceString(throwable);
            Log.println(level, tag, detail);
        }
    }
}
