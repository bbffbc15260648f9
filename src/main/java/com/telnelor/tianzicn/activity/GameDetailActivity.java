/*
 * Screen that shows a pair of across/down clue texts and a title passed in the intent extras
 * horizon_tip, vertical_tip and title. Tapping the detail panel closes it. The ad helper is
 * prepared after the layout is set.
 */
package com.telnelor.tianzicn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelor.common.ui.ViewBinder;
import com.telnelor.tianzicn.R;

/**
 * Only taps on the detail panel are handled, and they close the screen.
 */
public class GameDetailActivity extends AdBaseActionBarActivity implements View.OnClickListener {

    LinearLayout tipPanel;
    TextView horizonTipView;
    TextView verticalTipView;

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.layout_detail_tip:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_detail);
        tipPanel = findViewById(R.id.layout_detail_tip);
        horizonTipView = findViewById(R.id.detail_horizon_tip);
        verticalTipView = findViewById(R.id.detail_vertical_tip);
        ViewBinder.bindClicks(this, new View[]{tipPanel});
        final Intent intent = getIntent();
        // getStringExtra gives null for a missing key, and TextView shows null as empty text.
        horizonTipView.setText(intent.getStringExtra("horizon_tip"));
        verticalTipView.setText(intent.getStringExtra("vertical_tip"));
        String title = intent.getStringExtra("title");
        // Sets the action-bar title from the extra instead of the activity label.
        getActionBar().setTitle(title);

        adHelper.prepare();
    }
}
