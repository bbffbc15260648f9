/*
 * Handles remote messages for a BaseActivity. It calls the static BaseActivity.init on every
 * message, then calls BaseActivity.reset when what is 1 and action is 5.
 */
package com.telnelor.tianzicn.activity;

import com.telnelor.remote.RemoteProxy;
import com.telnelor.service.Remote;

final class BaseRemoteHandler extends RemoteProxy {
    final BaseActivity activity;

    BaseRemoteHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override public final void onRemoteMessage(Remote remote) {
        // Runs before the switch, so init always precedes reset.
        BaseActivity.init();
        switch (remote.getWhat()) {
            case 1:
                switch (remote.getAction()) {
                    case 5:
                        BaseActivity.reset();
                        break;
                }
                break;
        }
        remote.getAction();
    }
}
