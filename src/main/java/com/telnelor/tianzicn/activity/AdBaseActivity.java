/*
 * Plain-Activity base that gives each screen an AdHelper managed with the lifecycle: created and
 * initialized in onCreate, paused and resumed with the activity, and attached to ad_container
 * after every setContentView. setAdEnabled lets subclasses switch ads at runtime. Both
 * setContentView and setAdEnabled depend on adHelper, so they are valid only after super.onCreate.
 */
package com.telnelor.tianzicn.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.telnelor.ad.AdHelper;
import com.telnelor.tianzicn.R;

public class AdBaseActivity extends BaseActivity {

    AdHelper adHelper;

    /**
     * Final so subclasses switch ads only through the helper. GameActivity passes false after a
     * successful erase, and MainActivity passes true from its ad button.
     */
    public final void setAdEnabled(boolean enabled) {
        adHelper.setEnabled(enabled);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adHelper = new AdHelper(this);
        adHelper.init();
    }

    @Override
    protected void onDestroy() {
        AdHelper.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adHelper.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adHelper.resume();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // Runs after inflation so the container exists; a layout without ad_container passes null
        // to attach.
        RelativeLayout layout = findViewById(R.id.ad_container);
        adHelper.attach(layout);
    }
}
