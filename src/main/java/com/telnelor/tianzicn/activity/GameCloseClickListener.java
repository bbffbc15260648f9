/*
 * Reads levelInfo and dialog from the GameActivity at click time, so both must be set before the
 * button can be pressed.
 */
package com.telnelor.tianzicn.activity;

import android.view.View;

import com.telnelor.tianzicn.LevelProgress;

/**
 * Completes the sublevel without advancing before closing the dialog.
 */
final class GameCloseClickListener implements View.OnClickListener {

    final GameActivity activity;

    GameCloseClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        LevelProgress.completeSubLevel(activity.levelInfo, false);
        activity.dialog.dismiss();
    }
}
