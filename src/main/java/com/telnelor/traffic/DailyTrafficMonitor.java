/*
 * Wraps each non-empty batch gathered by the base monitor's periodic task into a single
 * DailyTrafficRecord. It hands the record, as a one-element list, to the listener held in a shared
 * CallbackHolder unless that holder is marked cancelled. This runs on the monitor's handler
 * thread, so the listener is called there.
 */
package com.telnelor.traffic;

import android.content.Context;
import android.text.TextUtils;

import com.telnelor.common.DeviceToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DailyTrafficMonitor extends TrafficMonitor {
    private final CallbackHolder<DailyTrafficRecord> callback;

    public DailyTrafficMonitor(Context ctx, HostType[] schedule,
            CallbackHolder<DailyTrafficRecord> callback) {
        super(ctx, schedule);
        this.callback = callback;
    }

    @Override
    protected final void onTrafficCollected(List<TrafficRecord> data) {
        if(data == null || data.isEmpty()) {
            return;
        }
        // times[0] gets the current time and times[1] the start of today in local time, both as
        // whole seconds since the epoch; milliseconds are not cleared, only truncated away by the
        // division.
        long[] times = new long[2];
        final Calendar cal = Calendar.getInstance();
        times[0] = cal.getTimeInMillis() / 1000;

        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        times[1] = cal.getTimeInMillis() / 1000;

        long start = times[0];
        long end = times[1];

        // A null or empty token falls back to a fixed literal id, so the record always carries a
        // non-empty device id.
        String deviceId = DeviceToken.getDeviceToken();
        if(TextUtils.isEmpty(deviceId)) {
            deviceId = "yixin";
        }
        DailyTrafficRecord rst = new DailyTrafficRecord(data, start, deviceId, end);
        List<DailyTrafficRecord> lst = new ArrayList<DailyTrafficRecord>(1);
        lst.add(rst);

        // The cancelled flag and the listener are read when each batch is delivered, so a change
        // on the holder affects the next collection.
        boolean cancelled = callback.cancelled;
        if(!cancelled && callback.listener != null) {
            callback.listener.onTrafficCollected(lst);
        }
    }
}
