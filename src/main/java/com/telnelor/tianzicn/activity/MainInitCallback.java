/*
 * Handles the result of the main screen's setup task. It stores the returned AdSwitch as the
 * shared game config, checks the license when that config is disabled, and then refreshes the
 * activity's buttons.
 */
package com.telnelor.tianzicn.activity;

import com.telnelor.common.task.ResultHandler;
import com.telnelor.recommend.AdSwitch;
import com.telnelor.tianzicn.ShareApplication;

final class MainInitCallback extends ResultHandler {

    final MainActivity activity;

    MainInitCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(boolean ok, Object result) {
        if (ok) {
            try {
                // A failed cast is caught and printed, leaving the previous gameConfig in place.
                ShareApplication.gameConfig = (AdSwitch) result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!ShareApplication.gameConfig.isEnabled()) {
            ShareApplication.checkLicense();
        }
        activity.updateButtonVisibility();
    }
}
