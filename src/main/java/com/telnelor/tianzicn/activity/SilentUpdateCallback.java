/*
 * Turns a version-check response string into an optional update dialog. onResult parses and
 * validates the JSON, maps it to UpdateInfo, compares versionCode with
 * ShareApplication.versionCode and records the check date. If a dialog is warranted, it builds a
 * MessageDialog with OpenUrlClickListener and DismissClickListener. The constructor sets
 * silentCheck to true and view to null, so a dialog appears only when an update is found.
 */
package com.telnelor.tianzicn.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.jsonutil.check.JsonValidator;
import com.telnelor.common.json.JsonModel;
import com.telnelor.common.json.UpdateInfo;
import com.telnelor.tianzicn.AppPrefs;
import com.telnelor.tianzicn.R;
import com.telnelor.tianzicn.ShareApplication;
import com.telnelor.ui.MessageDialog;
import com.telnelor.util.DateUtils;
import com.telnelor.util.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class SilentUpdateCallback implements StringCallback {

    /**
     * Hosts the dialog; OpenUrlClickListener also uses it to start the download intent.
     */
    final Activity activity;
    final boolean silentCheck;
    final View view;

    // Silent check: no dialog unless an update is available.
    SilentUpdateCallback(Activity activity) {
        silentCheck = true;
        this.activity = activity;
        view = null;
    }

    @Override
    public final void onResult(String result) {
        boolean hasUpdate = false;
        String desc = null;

        UpdateInfo updateInfo = null;

        JSONObject json = null;
        boolean valid = false;
        // An empty or null result skips parsing and leaves valid false, so nothing is stored and
        // no update is reported.
        if (!TextUtils.isEmpty(result)) {
            try {
                json = new JSONObject(result);
                // Set only after parsing succeeds, so a malformed string also leaves valid false.
                valid = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (valid && JsonValidator.isValid(json)) {
            updateInfo = JsonModel.fromJsonObject(UpdateInfo.class, json);
            if (updateInfo != null) {
                // An update exists only when the server's versionCode is strictly greater. For
                // example, installed 12 against server 13 sets hasUpdate, while 13 against 13 uses
                // tipInfo instead.
                if (ShareApplication.versionCode < updateInfo.versionCode) {
                    desc = updateInfo.updateInfo;
                    hasUpdate = true;
                } else {
                    desc = updateInfo.tipInfo;
                }
            }

            // The date is stored as yyyyMMdd after any validated response, even one that maps to a
            // null UpdateInfo.
            AppPrefs.putPref("vsr_c_update", DateUtils.formatNow("yyyyMMdd"));
        }

        // For manual check:
        // Show up dialog for upgrade
        // Show up dialog for no upgrade
        //
        // For silent check:
        // Show up dialog for upgrade
        // No UI interaction for no upgrade

        boolean show = false;

        // With silentCheck true, show equals hasUpdate.
        if (!silentCheck || hasUpdate) {
            show = true;
        }

        if (show) {
            // Upgrade info
            String message = null;
            if (hasUpdate) {
                if (TextUtils.isEmpty(desc)) {
                    message = ShareApplication.getInstance().getString(R.string.vsr_d_update_update);
                } else {
                    message = desc;
                }
            } else {
                if (TextUtils.isEmpty(desc)) {
                    message = ShareApplication.getInstance().getString(R.string.vsr_d_update_noupdate);
                } else {
                    message = desc;
                }
            }

            // Skipping a finishing activity avoids showing a dialog on a window that is going
            // away.
            if (!activity.isFinishing()) {
                // Hiding the banner and deselecting the view apply only to a manual check.
                if (!silentCheck) {
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).hideBanner();
                    } else if (activity instanceof BaseActionBarActivity) {
                        ((BaseActionBarActivity) activity).hideBanner();
                    }

                    if (view != null) {
                        view.setSelected(false);
                    }
                }

                MessageDialog dialog = new MessageDialog(activity, '\0');
                dialog.setTitleText(activity.getString(R.string.vsr_t_update));
                dialog.setMessageText(message);
                DismissClickListener dismissListener = new DismissClickListener(this, dialog);
                OpenUrlClickListener openUrlListener = new OpenUrlClickListener(this, updateInfo, dialog);
                // With an update, setCancelable(false) means the user must pick the download or
                // the negative button. Otherwise a single button closes the dialog.
                if (hasUpdate) {
                    dialog.setPositiveButton(ShareApplication.getInstance().getString(R.string.vsr_d_update_update_ok), openUrlListener);
                    dialog.setNegativeButton(ShareApplication.getInstance().getString(R.string.vsr_alert_light_ok), dismissListener);
                    dialog.setCancelable(false);
                } else {
                    dialog.setPositiveButton(ShareApplication.getInstance().getString(R.string.vsr_d_update_noupdate_ok), dismissListener);
                }

                dialog.show();
            }
        }
    }
}
