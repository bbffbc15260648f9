/*
 * Tracks the device's current network type (WIFI, DATA, or null when offline or unrecognised) and
 * notifies registered listeners after each connectivity broadcast. The constructor detects the
 * type once without notifying, so currentNetworkType is valid before any listener is added. It
 * then registers a receiver that calls updateNetworkType(true) on each change.
 */
package com.telnelor.traffic.source;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telnelor.task.ObservableBase;
import com.telnelor.traffic.NetworkListener;
import com.telnelor.traffic.NetworkType;

import java.util.Collection;

public final class NetworkMonitor extends ObservableBase<NetworkListener> {
    private BroadcastReceiver receiver;
    private Context context;
    public NetworkType currentNetworkType;

    public NetworkMonitor(Context ctx) {
        // Created first, but registered only after the initial type is known.
        this.receiver = new NetworkChangeReceiver(this);
        ctx = ctx.getApplicationContext();
        this.context = ctx;

        updateNetworkType(false);

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        ctx.registerReceiver(this.receiver, filter);
    }

    /**
     * Maps the active network to a type: a failed lookup or no active network gives null,
     * TYPE_WIFI gives WIFI, the listed mobile variants give DATA, and any other type gives null.
     */
    private static final NetworkType detectNetworkType(Context ctx) {
        ConnectivityManager connec;
        NetworkInfo nf;
        try {
            connec = (ConnectivityManager) ctx
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            nf = connec.getActiveNetworkInfo();
        } catch (Throwable e) {
            e.printStackTrace();
            nf = null;
        }

        NetworkType result;
        if (nf == null) {
            result = null;
        } else {
            if (nf.getType() == ConnectivityManager.TYPE_WIFI) {
                result = NetworkType.WIFI;
            } else {
                boolean detected;
                int netType = nf.getType();
                switch (netType) {
                case ConnectivityManager.TYPE_MOBILE:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_MOBILE_SUPL:
                // further mobile types without public SDK constants
                case 10:
                case 11:
                case 12:
                    detected = true;
                    break;
                default:
                    detected = false;
                    break;
                }
                result = detected ? NetworkType.DATA : null;
            }
        }
        return result;
    }

    /**
     * Always refreshes the cached type; listeners are called only when notify is true, and they
     * receive the new value even if it equals the previous one.
     */
    final void updateNetworkType(boolean notify) {
        this.currentNetworkType = detectNetworkType(context);
        
        if(notify) {
            Collection<NetworkListener> lst = super.getListeners();
            for(NetworkListener l : lst) {
                l.onNetworkChanged(this.currentNetworkType);
            }
        }
    }
}
