/*
 * On success, appends the returned AppInfo list to MoreAppActivity's apps and notifies its adapter
 * so the list redraws. A failure leaves the list as it was.
 */
package com.telnelor.tianzicn.activity;

import com.telnelor.common.task.ResultHandler;
import com.telnelor.recommend.AppInfo;

import java.util.ArrayList;

final class MoreAppCallback extends ResultHandler {

    final MoreAppActivity activity;

    MoreAppCallback(MoreAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(boolean succeed, Object tag) {
        if (succeed) {
            ArrayList<AppInfo> infos = (ArrayList<AppInfo>) tag;
            activity.apps.addAll(infos);
            activity.appAdapter.notifyDataSetChanged();
        }
    }
}
