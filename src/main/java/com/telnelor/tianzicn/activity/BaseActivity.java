/*
 * Base for plain (non-action-bar) screens that keeps a remote handler bound from onCreate until
 * onDestroy. On destroy it also unregisters its state listener from the shared RemoteNotifier. It
 * maps the home item to a back press and can hide an optional ad_layout banner.
 */
package com.telnelor.tianzicn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.telnelor.common.watch.RemoteNotifier;
import com.telnelor.remote.RemoteProxy;
import com.telnelor.service.RemoteStateListener;
import com.telnelor.tianzicn.R;
import com.telnelor.util.Logger;

public class BaseActivity extends Activity {

    private boolean destroyed = false;
    private View bannerView;

    public static void init() {
    }

    protected static void reset() {
    }

    /**
     * Created at construction with this, so it exists before onCreate binds it.
     */
    private RemoteProxy remoteHandler = new BaseRemoteHandler(this);

    RemoteStateListener remoteListener = new BaseStateCallback(this);

    /**
     * The banner is found once and cached. When the layout has no ad_layout, the lookup repeats
     * each call and the method does nothing.
     */
    protected final void hideBanner() {
        if (bannerView == null) {
            bannerView = findViewById(R.id.ad_layout);
        }
        if (bannerView != null) {
            bannerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        remoteHandler.bindHandler(true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Logger.info("ui", "activity: " + getClass().getSimpleName()
                + " onDestroy()");
        // Unbinding pairs with bindHandler(true) in onCreate; the listener removal that follows
        // uses the same listener instance that was created with the field.
        remoteHandler.bindHandler(false);

        RemoteNotifier notifier = RemoteNotifier.getInstance();
        notifier.removeListener(remoteListener);
        destroyed = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // Home is treated as back and reported as handled; every other item goes to the
            // superclass.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
