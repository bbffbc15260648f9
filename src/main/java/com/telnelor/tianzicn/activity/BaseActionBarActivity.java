/*
 * Base for action-bar screens that ties a remote handler and a remote state listener to the
 * activity's lifetime. The handler is bound in onCreate and unbound in onDestroy, and the listener
 * is removed from the shared RemoteNotifier on destroy. The up arrow is routed to back navigation,
 * and setTitle writes straight to the action bar.
 */
package com.telnelor.tianzicn.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;

import com.telnelor.common.watch.RemoteNotifier;
import com.telnelor.remote.RemoteProxy;
import com.telnelor.service.Remote;
import com.telnelor.service.RemoteStateListener;
import com.telnelor.tianzicn.R;
import com.telnelor.util.Logger;

public class BaseActionBarActivity extends ActionBarActivity {

    private boolean destroyed = false;
    private View bannerView;
    private boolean bannerShown = false;

    protected static void init() {
    }

    /**
     * Built at field initialization with this, so it exists before onCreate binds it.
     */
    private RemoteProxy remoteHandler = new ActionBarRemoteHandler(this);

    /**
     * Empty hook; BigLevelActivity and BigLevelSubActivity override it and only call up to this.
     */
    public void onRemoteUpdate(Remote remote) {

    }

    RemoteStateListener remoteListener = new ActionBarStateCallback(this);

    /**
     * The ad_layout view is looked up lazily and cached. If the layout lacks it, the lookup
     * repeats on every call and nothing is hidden.
     */
    protected final void hideBanner() {
        bannerShown = false;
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
        // Enabling the up arrow makes its taps arrive as android.R.id.home, which
        // onOptionsItemSelected turns into a back press.
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Logger.info("ui", "activity: " + getClass().getSimpleName()
                + " onDestroy()");
        // Unbinding after super.onDestroy mirrors the bind done in onCreate, so each bind is
        // matched by exactly one unbind.
        remoteHandler.bindHandler(false);

        RemoteNotifier notifier = RemoteNotifier.getInstance();
        notifier.removeListener(remoteListener);
        destroyed = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The up arrow behaves like the back key and the event is reported as consumed; any
            // other item falls through to the superclass.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void setTitle(int resId) {
        // Sets the action bar's title directly instead of calling Activity.setTitle.
        getActionBar().setTitle(resId);
    }
}
