/*
 * Places a clickable text view labelled with the close string in an activity's support action bar,
 * turns on the up button, and returns the view to the caller.
 */
package com.telnelor.util.actionbar;

import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telnelor.tianzicn.R;
import com.telnelor.tianzicn.activity.BaseActionBarActivity;

public final class ActionBarTextHelper {
	public static TextView addActionBarText(BaseActionBarActivity activity,
			View.OnClickListener l) {
		String text = activity.getString(R.string.action_bar_close);
		// getSupportActionBar returns null when the activity has no action bar, so the caller must
		// pass an activity that has one.
		final ActionBar actionBar = activity.getSupportActionBar();
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		// Because it is inflated with a null root, layout params on the XML root are ignored and
		// the params passed to setCustomView are used instead.
		View inflatedView = LayoutInflater.from(activity).inflate(
				R.layout.layout_action_bar_text, null);
		TextView tv = inflatedView.findViewById(R.id.tv_next);
		tv.setText(text);
		actionBar.setCustomView(inflatedView, new ActionBar.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.Gravity.CENTER_VERTICAL | android.view.Gravity.RIGHT));
		tv.setOnClickListener(l);
		return tv;
	}
}
