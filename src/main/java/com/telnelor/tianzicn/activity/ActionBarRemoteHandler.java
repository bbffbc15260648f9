/*
 * Forwards remote messages to a BaseActionBarActivity. The activity's onRemoteUpdate sees each
 * message before the what-1, action-5 case calls the static BaseActionBarActivity.init.
 */
package com.telnelor.tianzicn.activity;

import com.telnelor.remote.RemoteProxy;
import com.telnelor.service.Remote;

final class ActionBarRemoteHandler extends RemoteProxy {
    final BaseActionBarActivity activity;

    ActionBarRemoteHandler(BaseActionBarActivity activity) {
        this.activity = activity;
    }

    @Override public final void onRemoteMessage(Remote remote) {
        activity.onRemoteUpdate(remote);
        // Any other what or action value passes through with no further effect.
        switch (remote.getWhat()) {
            case 1:
                switch (remote.getAction()) {
                    case 5:
                        BaseActionBarActivity.init();
                        break;
                }
                break;
        }
        remote.getAction();
    }
}
