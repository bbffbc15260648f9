/*
 * Shows a short toast with the text of the given string resource.
 */
package com.telnelor.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

	public static void show(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

}
