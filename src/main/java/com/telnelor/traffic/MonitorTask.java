/*
 * Performs one collection round on the monitor's handler thread: records from every non-null
 * source are merged, delivered only if the merged list is non-empty, and the next round is queued
 * afterwards.
 */
package com.telnelor.traffic;

import java.util.ArrayList;
import java.util.List;

final class MonitorTask implements Runnable {
    final TrafficMonitor monitor;

    MonitorTask(TrafficMonitor mon) {
        this.monitor = mon;
    }

    public final void run() {
        List<TrafficRecord> lst = new ArrayList<TrafficRecord>();

        HostInfo[] srcs = this.monitor.sources;
        // Null slots belong to host types absent from the schedule.
        for(HostInfo src : srcs) {
            if(src == null) {
                continue;
            }
            List<TrafficRecord> data = src.collect();
            if(data != null && !data.isEmpty()) {
                lst.addAll(data);
            }
        }
        if(!lst.isEmpty()) {
            this.monitor.onTrafficCollected(lst);
        }

        // Rescheduling after delivery keeps rounds sequential and at least one interval apart,
        // even when a round yielded nothing.
        this.monitor.scheduleNext();
    }

}
