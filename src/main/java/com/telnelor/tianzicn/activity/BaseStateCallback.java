/*
 * Calls the static BaseActivity.reset whenever the listener reports a start; a stop notification
 * does nothing.
 */
package com.telnelor.tianzicn.activity;

import com.telnelor.service.RemoteStateListener;

final class BaseStateCallback implements RemoteStateListener {

    final BaseActivity activity;

    BaseStateCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(boolean started) {
        if (started) {
            BaseActivity.reset();
        }
    }
}
