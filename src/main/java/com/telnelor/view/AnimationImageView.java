/*
 * Draws an ImageView that, while an animation is running, scales its image about the view centre
 * by scales[0] on each frame. Before each such draw, the AnimationTimer is advanced from the
 * uptime clock. Frames keep coming through invalidate and through a FrameRunnable posted to the
 * shared main handler. When nothing is running, it draws like a plain ImageView.
 */
package com.telnelor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.telnelor.anim.AnimationTimer;
import com.telnelor.anim.Interpolator;
import com.telnelor.tianzicn.ShareApplication;
import com.telnelor.util.FrameRateCounter;

public class AnimationImageView extends ImageView {

	AnimationListener listener;

	public AnimationImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AnimationImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	Matrix matrix = new Matrix();

	private boolean running = false;
	boolean ended = false;
	private float threshold;
	private float scales[] = new float[1];
	private AnimationTimer timer = new AnimationTimer();
	private Interpolator interpolator = new Interpolator();
	private long duration = 200;

	private void scheduleFrame() {
		ShareApplication.mainHandler.post(new FrameRunnable(this));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!running) {
			super.onDraw(canvas);
		} else {
			final AnimationTimer timer = this.timer;
			timer.update(SystemClock.uptimeMillis());

			float cX = getWidth() * 0.5f;
			float cY = getHeight() * 0.5f;

			// The mixed pre/post calls give translate(-c), then scale, then translate(+c), so the
			// image scales about the centre: with width 200 and scale 0.5, x=100 stays at 100 and
			// x=0 moves to 50.
			final Matrix matrix = this.matrix;
			matrix.reset();
			matrix.postScale(scales[0], scales[0]);
			matrix.postTranslate(cX, cY);
			matrix.preTranslate(-cX, -cY);

			int save = canvas.save();
			canvas.concat(matrix);
			super.onDraw(canvas);
			canvas.restoreToCount(save);

			// Once the timer stops, the next onDraw takes the plain ImageView path.
			running = timer.isRunning;
			if (!ended && timer.progress > timer.progress * threshold) {
				scheduleFrame();
			}
			invalidate();

			if (!running) {
				scheduleFrame();
			}
			FrameRateCounter.tick();
		}
	}
}
