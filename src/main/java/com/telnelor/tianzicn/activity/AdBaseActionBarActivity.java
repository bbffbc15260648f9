/*
 * Action-bar base activity that owns one AdHelper per instance and ties it to the activity
 * lifecycle. The helper is created and initialized in onCreate, paused and resumed with the
 * activity, and attached to the layout's ad_container each time setContentView runs. Because the
 * setContentView override uses adHelper, subclasses must call it only after super.onCreate has
 * returned.
 */
package com.telnelor.tianzicn.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.telnelor.ad.AdHelper;
import com.telnelor.tianzicn.R;

public class AdBaseActionBarActivity extends BaseActionBarActivity {

    AdHelper adHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adHelper = new AdHelper(this);
        adHelper.init();
    }

    @Override
    protected void onDestroy() {
        // Cleanup goes through a static AdHelper call, not the adHelper field, and runs before the
        // superclass teardown.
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

        // The lookup runs after inflation; a layout without ad_container yields null, which is
        // handed to attach unchanged.
        RelativeLayout layout = findViewById(R.id.ad_container);
        adHelper.attach(layout);
    }
}
