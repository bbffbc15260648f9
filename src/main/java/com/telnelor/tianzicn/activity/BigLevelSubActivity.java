/*
 * Screen listing the sub-levels of one group, chosen through the level_classic extra written by
 * start. onCreate reads that group number, builds a LevelGridAdapter for it under an ad footer and
 * binds the back button. Licensed installs also get an action-bar text. onResume refreshes the
 * grid so newly finished sub-levels show up.
 */
package com.telnelor.tianzicn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelor.common.ui.ViewBinder;
import com.telnelor.service.Remote;
import com.telnelor.tianzicn.R;
import com.telnelor.tianzicn.ShareApplication;
import com.telnelor.tianzicn.levelgrid.LevelGridAdapter;
import com.telnelor.util.actionbar.ActionBarTextHelper;

public class BigLevelSubActivity extends AdBaseActionBarActivity {

    public static void start(final Context context, final int classic) {
        final Intent intent = new Intent(context, BigLevelSubActivity.class);
        // The receiving side reads this key with a default of 1.
        intent.putExtra("level_classic", classic);
        context.startActivity(intent);
    }

    @Override
    public final void onRemoteUpdate(Remote remote) {
        super.onRemoteUpdate(remote);
    }

    private LevelGridAdapter levelAdapter;

    private ListView levelList;

    /**
     * Group number this screen shows, fixed for the activity's lifetime.
     */
    private int level;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_biglevel_sub);
        Intent intent = getIntent();
        // An intent without the extra falls back to group 1; for example, start(context, 3) yields
        // 3.
        level = intent.getIntExtra("level_classic", 1);

        levelList = findViewById(R.id.main_list);
        // Uses list layout parameters without attaching to the list; the footer is added before
        // the adapter is set.
        View footer = LayoutInflater.from(this).inflate(R.layout.layout_ad_listview_header, levelList, false);
        levelList.addFooterView(footer);

        // The adapter receives the group number, so each instance of this screen lists one group
        // only.
        levelAdapter = new LevelGridAdapter(this, level);
        levelList.setAdapter(levelAdapter);

        ViewBinder.bindClicks(this, new int[]{R.id.button_back});

        adHelper.prepare();

        // The styled action-bar text is added only for licensed installs.
        if (ShareApplication.isLicensed()) {
            TextView clickTextView = ActionBarTextHelper.addActionBarText(this, new BigLevelSubClickListener(this));

            clickTextView.setTextColor(getResources().getColorStateList(R.color.sticker_text));
            clickTextView.setBackgroundColor(getResources().getColor(R.color.sticker_color));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every resume so results from a finished game are shown.
        levelAdapter.notifyDataSetChanged();
    }

}
