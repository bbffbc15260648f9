/*
 * Shows one recommended app passed in the intent as a Serializable AppInfo. It fills the name, the
 * version and size line, HTML introduction text and description, then loads the icon and one
 * ImageView per cover name through ImageLoader. The install button hands the app to
 * AppClickHandler. It extends BaseActionBarActivity directly, so this screen has no ad helper.
 */
package com.telnelor.tianzicn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelor.common.image.loader.ImageLoader;
import com.telnelor.recommend.AppClickHandler;
import com.telnelor.recommend.AppInfo;
import com.telnelor.tianzicn.R;

import java.util.ArrayList;

public class MoreAppDetailActivity extends BaseActionBarActivity implements View.OnClickListener {

    private AppInfo appInfo;

    public static void start(Context context, AppInfo appInfo) {
        Intent intent = new Intent(context, MoreAppDetailActivity.class);
        // Stored as Serializable; onCreate casts it back with getSerializableExtra.
        intent.putExtra("app_info", appInfo);

        context.startActivity(intent);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.button_install:
                AppClickHandler.handleClick(this, appInfo);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_moreapp_detail);
        // The extra must be present, because the fields are read right away with no null check.
        appInfo = (AppInfo) getIntent().getSerializableExtra("app_info");

        ImageView imageView = findViewById(R.id.thumbnail);
        TextView titleView = findViewById(R.id.title);
        TextView versionView = findViewById(R.id.version);
        TextView sizeView = findViewById(R.id.size);
        TextView detailView = findViewById(R.id.detail);

        titleView.setText(appInfo.appName);
        // app_version_format receives versionName and appSize, in that order.
        versionView.setText(String.format(getResources().getString(R.string.app_version_format), appInfo.versionName,
                appInfo.appSize));

        detailView.setText(Html.fromHtml(appInfo.introduction));
        // The description goes into the view with id size.
        sizeView.setText(appInfo.description);

        ImageLoader.load(AppClickHandler.buildGameUrl(appInfo.appId, appInfo.iconId), appInfo.iconId,
                imageView);

        // Converts 3 dp to pixels and truncates to int; for example, a density of 2.0 gives 6 px
        // and 1.5 gives 4 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        LinearLayout screen = findViewById(R.id.view_screens);
        // Clears the container so it holds exactly one image per cover.
        screen.removeAllViews();
        screen.setVisibility(View.VISIBLE);
        ArrayList<String> covers = appInfo.covers;
        // One wrap-width, full-height image per cover name, each padded on both sides and loaded
        // by its own URL.
        for (int i = 0; i < covers.size(); i++) {
            ImageView image = new ImageView(this);
            ViewGroup.LayoutParams params =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            image.setLayoutParams(params);
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            image.setPadding(padding, 0, padding, 0);
            screen.addView(image);

            String name = covers.get(i);
            ImageLoader.load(AppClickHandler.buildGameUrl(appInfo.appId, name), name, image);
        }

        findViewById(R.id.button_install).setOnClickListener(this);
    }
}
