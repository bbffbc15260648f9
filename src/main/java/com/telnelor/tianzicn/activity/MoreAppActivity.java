/*
 * Screen listing recommended apps under a header with front, retry and loading views.
 * AppInfoListTask runs on TaskRunner and reports to MoreAppCallback. The apps list is shared with
 * AppListAdapter and read again by the item-click handler. Tapping an item opens
 * MoreAppDetailActivity for that entry.
 */
package com.telnelor.tianzicn.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telnelor.ad.ActivityHelper;
import com.telnelor.common.task.TaskRunner;
import com.telnelor.common.ui.ViewBinder;
import com.telnelor.recommend.AppInfo;
import com.telnelor.recommend.adapter.AppListAdapter;
import com.telnelor.tianzicn.R;
import com.telnelor.tianzicn.task.AppInfoListTask;

import java.util.ArrayList;

public class MoreAppActivity extends AdBaseActionBarActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private ListView appList;
    /**
     * Same list instance the adapter was given, so item positions map straight onto it after the
     * header offset.
     */
    ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
    AppListAdapter appAdapter;

    private View loadingView;

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.button_front:
                ActivityHelper.openMoreApps(this);
                break;
            case R.id.button_error:
                // The error button asks the ad helper to reload.
                adHelper.reload();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_more_app);

        appList = findViewById(R.id.main_list);

        View headerView =
                LayoutInflater.from(this).inflate(R.layout.layout_more_app_header, appList, false);
        appList.addHeaderView(headerView);

        // The header views exist only inside headerView, so clicks are bound through it rather
        // than the activity.
        ViewBinder.bindClicks(headerView, this, R.id.layout_front, R.id.button_front, R.id.text_front,
                R.id.button_error);

        appAdapter = new AppListAdapter(this, apps);
        appList.setAdapter(appAdapter);
        appList.setOnItemClickListener(this);

        loadingView = headerView.findViewById(R.id.layout_loading);
        // Starts hidden while the list task runs.
        loadingView.setVisibility(View.GONE);
        TaskRunner.getInstance().execute(new AppInfoListTask(new MoreAppCallback(this)));
        adHelper.prepare();
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Header rows come first in the list's positions. With one header, position 0 gives -1 and
        // is ignored, and position 3 opens apps.get(2).
        int pos = position - appList.getHeaderViewsCount();
        if (pos >= 0) {
            MoreAppDetailActivity.start(this, apps.get(pos));
        }
    }
}
