package com.telnelor.tianzicn.activity;

import android.view.View;

import com.telnelor.tianzicn.LevelProgress;

/**
 * Consumes energy for the level with false before closing the dialog.
 */
final class GameCloseClickListener implements View.OnClickListener {

    final GameActivity activity;

    GameCloseClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        LevelProgress.useEnergy(activity.levelInfo, false);
        activity.dialog.dismiss();
    }
}
