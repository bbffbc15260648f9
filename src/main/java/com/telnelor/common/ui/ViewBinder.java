package com.telnelor.common.ui;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;

/**
 * 绑定点击事件和尺寸换算的工具
 * 
 */
public final class ViewBinder {

	/**
	 * The activity's views with these ids get the activity as click listener. An activity that
	 * handles no clicks itself (BigLevelActivity's back button) is closed by them instead.
	 */
	public static void bindClicks(final Activity activity, int[] ids) {
		View.OnClickListener listener;
		// An activity that implements the listener gets its own clicks; otherwise every bound view
		// finishes it.
		if (activity instanceof View.OnClickListener) {
			listener = (View.OnClickListener) activity;
		} else {
			listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.finish();
				}
			};
		}
		for (int id : ids) {
			// Ids not found in the activity's layout are skipped.
			setListener(activity.findViewById(id), listener);
		}
	}

	/**
	 * Null entries in views are skipped; a null array throws.
	 */
	public static void bindClicks(View.OnClickListener listener, View[] views) {
		for (View view : views) {
			setListener(view, listener);
		}
	}

	/**
	 * Binds the views with these ids under root; ids missing from root are skipped.
	 */
	public static void bindClicks(View root, View.OnClickListener listener, int... ids) {
		for (int id : ids) {
			setListener(root.findViewById(id), listener);
		}
	}

	/**
	 * Same as bindClicks(root, listener, ids).
	 */
	public static void bind(View root, View.OnClickListener listener, int[] ids) {
		bindClicks(root, listener, ids);
	}

	private static void setListener(View view, View.OnClickListener listener) {
		if (view != null) {
			view.setOnClickListener(listener);
		}
	}

	public static float dpToPx(float dp, Context context) {
		// For example, 8 dp on a screen of density 2.0 gives 16 px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	/**
	 * v limited to [min, max].
	 */
	public static float clamp(float v, float min, float max) {
		// NaN passes through unchanged. If min > max, values below min give min and all others
		// give max.
		return v < min ? min : (v > max ? max : v);
	}
}
