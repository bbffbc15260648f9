/*
 * Screen listing the top-level puzzle groups. start launches it with no extras. onCreate inflates
 * the layout, which attaches ads through the base class, then adds an ad footer to the list,
 * installs a LevelListAdapter and binds the back button. Licensed installs also get a styled
 * action-bar text. onResume refreshes the adapter so progress made in other screens appears when
 * the user returns.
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
import com.telnelor.tianzicn.levelgrid.LevelListAdapter;
import com.telnelor.util.actionbar.ActionBarTextHelper;

public class BigLevelActivity extends AdBaseActionBarActivity {

    public static void start(final Context context) {
        final Intent intent = new Intent(context, BigLevelActivity.class);
        context.startActivity(intent);
    }

    @Override
    public final void onRemoteUpdate(Remote remote) {
        super.onRemoteUpdate(remote);
    }

    private LevelListAdapter levelAdapter;

    private ListView levelList;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must follow super.onCreate, because the overridden setContentView attaches ads through
        // adHelper.
        setContentView(R.layout.activity_biglevel);

        levelList = findViewById(R.id.main_list);
        // Inflated against the list with attachToRoot false, so the view gets list layout
        // parameters without being added twice; the footer is added before setAdapter.
        View footer = LayoutInflater.from(this).inflate(R.layout.layout_ad_listview_header, levelList, false);
        levelList.addFooterView(footer);
        levelAdapter = new LevelListAdapter(this);
        levelList.setAdapter(levelAdapter);

        ViewBinder.bindClicks(this, new int[]{R.id.button_back});

        // Called after setContentView, so it runs once the ad container has been attached.
        adHelper.prepare();

        // The action-bar text and its click listener exist only when the app reports itself
        // licensed; otherwise the bar keeps only the up arrow.
        if (ShareApplication.isLicensed()) {
            TextView clickTextView = ActionBarTextHelper.addActionBarText(this, new BigLevelClickListener(this));

            clickTextView.setTextColor(getResources().getColorStateList(R.color.sticker_text));
            clickTextView.setBackgroundColor(getResources().getColor(R.color.sticker_color));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queries the adapter on every return to this screen, including the first resume after
        // onCreate.
        levelAdapter.notifyDataSetChanged();
    }

}
