/*
 * Extends RelativeLayout so that, once a touchListener is set, each touch start cancels a pending
 * IdleRunnable on the shared main handler. Each release or cancel then reposts it idleTimeout
 * later. Events are dispatched normally in both cases.
 */
package com.telnelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.telnelor.tianzicn.ShareApplication;

public class TouchRelativeLayout extends RelativeLayout {

	public TouchRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TouchRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Milliseconds after a release or cancel before IdleRunnable runs, unless a new touch starts
	 * first.
	 */
	private int idleTimeout = 2500;
	private Runnable idleRunnable = new IdleRunnable(this);

	TouchListener touchListener;

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean handled;
		if (touchListener == null) {
			handled = super.dispatchTouchEvent(event);
		} else {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				ShareApplication.mainHandler.removeCallbacks(idleRunnable);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				ShareApplication.mainHandler.postDelayed(idleRunnable, idleTimeout);
				break;
			}
			handled = super.dispatchTouchEvent(event);
		}
		return handled;
	}
}
