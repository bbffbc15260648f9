/*
 * Listens for remote state changes for a BaseActionBarActivity and calls the static
 * BaseActionBarActivity.init each time the state becomes started.
 */
package com.telnelor.tianzicn.activity;

import com.telnelor.service.RemoteStateListener;

final class ActionBarStateCallback implements RemoteStateListener {

    final BaseActionBarActivity activity;

    ActionBarStateCallback(BaseActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(boolean started) {
        if (started) {
            BaseActionBarActivity.init();
        }
    }
}
