/*
 * Lists recommended apps below a header row. onCreate builds the ListView, the header and an
 * AppListAdapter over apps, then starts AppInfoListTask when the app is licensed; its
 * MoreCoinsAppCallback fills apps and refreshes the adapter. Tapping a row opens
 * MoreAppDetailActivity.
 */
package com.telnelor.tianzicn.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelor.common.task.TaskRunner;
import com.telnelor.common.ui.ViewBinder;
import com.telnelor.recommend.AppInfo;
import com.telnelor.recommend.adapter.AppListAdapter;
import com.telnelor.service.Remote;
import com.telnelor.tianzicn.R;
import com.telnelor.tianzicn.ShareApplication;
import com.telnelor.tianzicn.task.AppInfoListTask;
import com.telnelor.util.Logger;

import java.util.ArrayList;

public class MoreCoinsAppActivity extends BaseActionBarActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private View loadingView;

    private ListView listView;

    /**
     * Backing list shared with the adapter and filled by MoreCoinsAppCallback; it is
     * package-private so the callback can append to it.
     */
    ArrayList<AppInfo> apps = new ArrayList<AppInfo>();

    AppListAdapter adapter;

    private TextView statusText;

    private String title;

    private boolean loadingFlag = false;
    private boolean pendingFlag = false;

    @Override
    public final void onRemoteUpdate(Remote remote) {
        super.onRemoteUpdate(remote);
        Logger.debug("MoreCoinsAppActivity", "onReceive:" + remote.getWhat() + ":" + remote.getAction());
        // The what-200 branch handles no action, so every message ends after logging.
        switch (remote.getWhat()) {
            case 200:
                switch (remote.getAction()) {
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_moreapp);
        title = getString(R.string.blocksjewels);

        listView = findViewById(R.id.listview);

        LayoutInflater inflater = LayoutInflater.from(this);

        // Inflated with the list as parent but not attached, so the list supplies its layout
        // params before addHeaderView places it above the rows.
        View header = inflater.inflate(R.layout.layout_moreapp_header, listView, false);
        listView.addHeaderView(header);
        ViewBinder.bind(header, this, new int[] {
                        R.id.wtappclub_banner, R.id.wtappclub_help, R.id.wtappclub_coins,
                        R.id.wtappclub_refresh, R.id.wtappclub_title, R.id.wtappclub_back
                });

        adapter = new AppListAdapter(this, apps);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        loadingView = header.findViewById(R.id.loading);
        loadingView.setVisibility(View.GONE);
        statusText = header.findViewById(R.id.wtappclub_status);

        // Without a license no task runs, so the list shows only the header.
        if (ShareApplication.isLicensed()) {
            TaskRunner.getInstance().execute(new AppInfoListTask(new MoreCoinsAppCallback(this)));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions count the header rows, so the header count is subtracted. With one header,
        // position 1 maps to apps index 0 and the header itself becomes -1, which the check below
        // ignores.
        position -= listView.getHeaderViewsCount();

        if (position >= 0) {
            AppInfo app = apps.get(position);
            MoreAppDetailActivity.start(this, app);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
