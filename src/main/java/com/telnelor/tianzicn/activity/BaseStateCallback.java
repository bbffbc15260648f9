package com.telnelor.tianzicn.activity;

import com.telnelor.service.RemoteListener2;

/**
 * Resets BaseActivity state when the remote service starts.
 */
final class BaseStateCallback implements RemoteListener2 {

    final BaseActivity activity;

    BaseStateCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(boolean started) {
        // A stop notification is ignored.
        if (started) {
            BaseActivity.reset();
        }
    }
}
