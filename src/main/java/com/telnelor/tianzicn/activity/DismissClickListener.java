/*
 * Closes the MessageDialog that SilentUpdateCallback wires to its dismiss buttons, and does
 * nothing else on click.
 */
package com.telnelor.tianzicn.activity;

import android.view.View;

import com.telnelor.ui.MessageDialog;

final class DismissClickListener implements View.OnClickListener {

    final MessageDialog dialog;
    /**
     * Callback that created this listener and its dialog.
     */
    final SilentUpdateCallback parent;

    DismissClickListener(SilentUpdateCallback parent, MessageDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override public final void onClick(View v) {
        dialog.dismiss();
    }
}
