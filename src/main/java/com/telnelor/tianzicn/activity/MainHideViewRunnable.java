/*
 * Runnable that hides the MainActivity's badge view with GONE, so it also stops taking layout
 * space, when the view exists.
 */
package com.telnelor.tianzicn.activity;

import android.view.View;

final class MainHideViewRunnable implements Runnable {

    final MainActivity activity;

    MainHideViewRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.badgeView != null)
            activity.badgeView.setVisibility(View.GONE);
    }
}
