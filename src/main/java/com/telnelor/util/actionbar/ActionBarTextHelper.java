package com.telnelor.util.actionbar;

import android.support.v7.app.c;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telnelor.tianzicn.R;
import com.telnelor.tianzicn.activity.BaseActionBarActivity;

public final class ActionBarTextHelper {
	public static TextView addActionBarText(BaseActionBarActivity activity,
			View.OnClickListener l) {
		// Raw resource ids; they must match the generated R values of this build.
		String text = activity.getString(2131427368);
		final android.support.v7.app.a actionBar = activity.d();
		actionBar.c(true);
		actionBar.b(true);
		View inflatedView = LayoutInflater.from(activity).inflate(
				2130903064, null);
		TextView tv = (TextView) inflatedView.findViewById(R.id.tv_next);
		tv.setText(text);
		// Right-aligned and vertically centred custom view with wrapped width.
		actionBar.a(inflatedView, new c(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.Gravity.CENTER_VERTICAL | android.view.Gravity.RIGHT));
		tv.setOnClickListener(l);
		return tv;
	}
}
