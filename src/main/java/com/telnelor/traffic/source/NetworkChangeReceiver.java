/*
 * Forwards every connectivity broadcast to its NetworkMonitor, which re-detects the network type
 * and notifies all listeners on the thread the broadcast arrives on.
 */
package com.telnelor.traffic.source;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class NetworkChangeReceiver extends BroadcastReceiver {
    final NetworkMonitor monitor;
    NetworkChangeReceiver(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    public final void onReceive(Context ctx, Intent intent) {
        this.monitor.updateNetworkType(true);
    }
}
