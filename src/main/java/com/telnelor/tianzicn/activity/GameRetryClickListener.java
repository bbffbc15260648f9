/*
 * Click handler that dismisses the game dialog and asks the activity to advance a level. It shows
 * a level-not-found toast when advanceLevel returns false.
 */
package com.telnelor.tianzicn.activity;

import android.view.View;

import com.telnelor.tianzicn.R;
import com.telnelor.util.ToastUtils;

final class GameRetryClickListener implements View.OnClickListener {

    final GameActivity activity;

    GameRetryClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        activity.dialog.dismiss();
        if (!activity.advanceLevel()) {
            ToastUtils.show(activity, R.string.level_not_found);
        }
    }
}
