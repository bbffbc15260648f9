/*
 * On success, casts the task's tag to an AppInfo list, appends it to MoreCoinsAppActivity's apps
 * and tells the adapter to redraw. On failure the list is left untouched.
 */
package com.telnelor.tianzicn.activity;

import com.telnelor.common.task.ResultHandler;
import com.telnelor.recommend.AppInfo;

import java.util.ArrayList;

final class MoreCoinsAppCallback extends ResultHandler {

    final MoreCoinsAppActivity activity;

    MoreCoinsAppCallback(MoreCoinsAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(boolean succeed, Object tag) {
        if (succeed) {
            ArrayList<AppInfo> infos = (ArrayList<AppInfo>) tag;
            activity.apps.addAll(infos);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
