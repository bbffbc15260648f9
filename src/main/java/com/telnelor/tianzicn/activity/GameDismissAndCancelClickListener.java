/*
 * Click handler that dismisses a game dialog and then calls restartPuzzle on the GameActivity's
 * board. The dialog is passed in rather than read from the activity.
 */
package com.telnelor.tianzicn.activity;

import android.view.View;

import com.telnelor.ui.MessageDialog;

final class GameDismissAndCancelClickListener implements View.OnClickListener {

    final GameActivity activity;
    final MessageDialog dialog;

    GameDismissAndCancelClickListener(GameActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override public final void onClick(View v) {
        dialog.dismiss();
        activity.board.restartPuzzle();
    }
}
