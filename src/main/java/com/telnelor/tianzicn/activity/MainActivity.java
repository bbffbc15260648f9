/*
 * Home screen. onCreate sends at most one update request per day, when the stored check date
 * differs from today, and starts AppStatusTask in the background with MainInitCallback. It then
 * wires the start, level, more-apps, close and ad buttons, applies feature flag 2 to the more-apps
 * and ad-open views, and posts MainHideViewRunnable 400 ms later. onResume shows the saved level
 * progress unless the player is still at the start.
 */
package com.telnelor.tianzicn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telnelor.ad.ActivityHelper;
import com.telnelor.common.json.SdkParams;
import com.telnelor.common.task.TaskRunner;
import com.telnelor.common.ui.ViewBinder;
import com.telnelor.tianzicn.AppPrefs;
import com.telnelor.tianzicn.LevelProgress;
import com.telnelor.tianzicn.R;
import com.telnelor.tianzicn.ShareApplication;
import com.telnelor.tianzicn.task.AppStatusTask;
import com.telnelor.util.DateUtils;
import com.telnelor.util.HttpClient2;

import org.json.JSONException;

public class MainActivity extends AdBaseActivity implements View.OnClickListener {

    private Button moreAppsButton, exitButton;

    TextView badgeView;

    private TextView levelCountText;
    private String countFormat;

    private View adOpenView;

    /**
     * Feature flag 2 controls both the more-apps button and the ad-open view together.
     */
    final void updateButtonVisibility() {
        boolean enabled = ShareApplication.isFeatureEnabled(2);
        moreAppsButton.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        // The more-apps button uses INVISIBLE and keeps its space, while the ad-open view uses
        // GONE and collapses.
        adOpenView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.button_more:
                ActivityHelper.openMoreApps(this);
                break;

            case R.id.button_start:
                GameActivity.start(this);
                break;
            case R.id.button_level:
                BigLevelActivity.start(this);
                break;
            case R.id.button_close:
                onBackPressed();
                break;
            case R.id.button_ad_more:
                // Switches ads back on, the counterpart to GameActivity turning them off after an
                // erase.
                setAdEnabled(true);
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        levelCountText = findViewById(R.id.layout_level_count);
        countFormat = getString(R.string.text_level_progress);

        SilentUpdateCallback updateCallback = new SilentUpdateCallback(this);
        try {
            // check for updates at most once a day
            String last = AppPrefs.getPref("vsr_c_update");
            // Plain string comparison of yyyyMMdd dates. A missing pref returns false from equals,
            // so the request is sent; a pref holding today's date skips it.
            String today = DateUtils.formatNow("yyyyMMdd");
            if (!today.equals(last)) {
                HttpClient2.post("http://203.0.113.10:8599/actg2/?type=102", new SdkParams().toJson().toString(),
                        updateCallback);
            }
        } catch (JSONException e) {
            // Only JSON building can throw here. A failure skips the update request but lets the
            // rest of onCreate run.
            e.printStackTrace();
        }

        // Runs in the background; its results reach this screen through MainInitCallback.
        TaskRunner.getInstance().execute(new AppStatusTask(new MainInitCallback(this)));

        ViewBinder.bindClicks(this, new int[]{R.id.button_start, R.id.button_level});
        // updateButtonVisibility toggles the "more" button.
        moreAppsButton = findViewById(R.id.button_more);
        moreAppsButton.setOnClickListener(this);

        exitButton = findViewById(R.id.button_close);
        exitButton.setOnClickListener(this);

        badgeView = findViewById(R.id.text_badge);

        adOpenView = findViewById(R.id.button_ad_more);
        adOpenView.setOnClickListener(this);

        // Hidden first; updateButtonVisibility right after shows it again only when flag 2 is on.
        adOpenView.setVisibility(View.GONE);

        updateButtonVisibility();
        // Runs on the application's main handler 400 ms after onCreate, holding this activity
        // through MainHideViewRunnable.
        ShareApplication.mainHandler.postDelayed(new MainHideViewRunnable(this),
                400L);
    }

    @Override
    protected void onDestroy() {
        // Releases the helper's hold on this activity before the base classes destroy the ads and
        // unbind the remote handler.
        ActivityHelper.release(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        final LevelProgress progress = LevelProgress.getCurrent();
        // Hidden only at level 1, sub-level 1 (or below). Level 1, sub-level 3 shows "1" and "3";
        // level 2, sub-level 1 shows "2" and "1".
        boolean hide = progress.level <= 1 && progress.subLevel <= 1;
        if (hide) {
            levelCountText.setVisibility(View.INVISIBLE);
        } else {
            levelCountText.setVisibility(View.VISIBLE);
            levelCountText.setText(String.format(countFormat, String.valueOf(progress.level),
                    String.valueOf(progress.subLevel)));
        }
    }
}
