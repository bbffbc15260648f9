/*
 * Click handler that dismisses the MessageDialog passed to its constructor and leaves the
 * GameActivity and its board untouched.
 */
package com.telnelor.tianzicn.activity;

import android.view.View;

import com.telnelor.ui.MessageDialog;

final class GameDismissClickListener implements View.OnClickListener {

    final GameActivity activity;
    final MessageDialog dialog;

    GameDismissClickListener(GameActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override public final void onClick(View v) {
        dialog.dismiss();
    }
}
