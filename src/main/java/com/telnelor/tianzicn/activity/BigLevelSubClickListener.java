/*
 * Click handler that closes its BigLevelSubActivity through ActivityHelper.finish, whichever view
 * was clicked.
 */
package com.telnelor.tianzicn.activity;

import android.view.View;

import com.telnelor.base.ActivityHelper;

final class BigLevelSubClickListener implements View.OnClickListener {

    /**
     * Activity to finish; set once in the constructor.
     */
    final BigLevelSubActivity activity;

    BigLevelSubClickListener(BigLevelSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityHelper.finish(activity);
    }
}
