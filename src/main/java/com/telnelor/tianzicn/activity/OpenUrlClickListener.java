/*
 * Positive-button handler for the update dialog built by SilentUpdateCallback. It launches the
 * download link through the parent callback's activity.
 */
package com.telnelor.tianzicn.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.telnelor.common.json.UpdateInfo;
import com.telnelor.ui.MessageDialog;

final class OpenUrlClickListener implements View.OnClickListener {

    final MessageDialog dialog;
    final SilentUpdateCallback parent;
    final UpdateInfo info;

    OpenUrlClickListener(SilentUpdateCallback parent, UpdateInfo info, MessageDialog dialog) {
        this.parent = parent;
        this.info = info;
        this.dialog = dialog;
    }

    @Override public final void onClick(View v) {
        // Open the download link if there is one, then close the dialog.
        if (info != null && !TextUtils.isEmpty(info.downloadUrl)) {
            // ACTION_VIEW with the parsed URL lets the system choose an app that can open the
            // link.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(info.downloadUrl));
            parent.activity.startActivity(intent);
        }
        // Dismissal runs whether or not a link was opened, so a null info or an empty URL still
        // closes the dialog.
        dialog.dismiss();
    }
}
