/*
 * Click handler that closes its BigLevelActivity through ActivityHelper.finish.
 */
package com.telnelor.tianzicn.activity;

import android.view.View;

import com.telnelor.base.ActivityHelper;

final class BigLevelClickListener implements View.OnClickListener {

    final BigLevelActivity activity;

    BigLevelClickListener(BigLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view v is ignored, so any view it is attached to closes the screen.
        ActivityHelper.finish(activity);
    }
}
