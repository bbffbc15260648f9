/*
 * Samples traffic from one source per scheduled host type every minute on a dedicated handler
 * thread, re-posting a MonitorTask after each round so collection repeats. Each source is also
 * registered with a NetworkMonitor, so it learns the current network type at start and on each
 * connectivity change. Subclasses override onTrafficCollected to consume each merged batch; the
 * default just logs it.
 */
package com.telnelor.traffic;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.util.Log;

import com.telnelor.task.BackgroundThreadManager;
import com.telnelor.traffic.source.AppTrafficSource;
import com.telnelor.traffic.source.NetworkMonitor;
import com.telnelor.traffic.source.SystemTrafficSource;

import java.util.List;

public class TrafficMonitor {
    public final HostInfo[] sources;
    private final int intervalMs;
    private final Handler handler;
    private final NetworkMonitor networkMonitor;

    public TrafficMonitor(Context ctx, HostType[] schedule) {
        BackgroundThreadManager mgr = BackgroundThreadManager.getInstance();
        this.handler = new Handler(mgr.getHandlerThread("TSB").getLooper());

        ctx = ctx.getApplicationContext();
        this.networkMonitor = new NetworkMonitor(ctx);

        // Sized for every HostType and indexed by ordinal, so a type listed twice in schedule
        // keeps only its last source in the array, although both sources were registered as
        // network listeners.
        this.sources = new AppTrafficSource[HostType.values().length];

        for(HostType t : schedule) {
            HostInfo hostInf;
            switch(t) {
            case SYSTEM:
                // Only the SYSTEM entry gets the app's own uid.
                ApplicationInfo app = ctx.getApplicationInfo();
                hostInf = new SystemTrafficSource(t, app.uid);
                break;
            default:
                hostInf = new AppTrafficSource(t);
                break;
            }
            hostInf.initNetworkType(this.networkMonitor.currentNetworkType);
            this.networkMonitor.addListener(hostInf);

            this.sources[t.ordinal()] = hostInf;
        }
        this.intervalMs = 60 * 1000;

        // Called last, after sources is filled; the first round runs one interval (60 s) after
        // construction, which also lets subclass constructors assign their fields before the first
        // callback.
        scheduleNext();
    }

    final void scheduleNext() {
        MonitorTask task = new MonitorTask(this);
        handler.postDelayed(task, intervalMs);
    }

    protected void onTrafficCollected(List<TrafficRecord> data) {
        for(TrafficRecord rec : data) {
            Log.v("TSB", rec.describe());
        }
    }
}
