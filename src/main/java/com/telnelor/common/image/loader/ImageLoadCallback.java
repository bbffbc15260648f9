/*
 * Receives ImageLoadTask results for one request and puts the decoded bitmap on its views.
 */
package com.telnelor.common.image.loader;

import com.telnelor.common.task.TaskRunner;
import com.telnelor.common.task.ResultListener;
import com.telnelor.common.task.image.ImageLoadTask;

/**
 * 图片加载完成后的回调：首次未取到图片时转入后台任务再加载，否则把图片设置到控件上
 * 
 * 
 */
final class ImageLoadCallback implements ResultListener {

	private boolean decodeFirst;
	private LoadListener listener;
	private ImageRequest request;

	public ImageLoadCallback(ImageRequest request) {
		this(request, null);
	}

	private ImageLoadCallback(ImageRequest request, LoadListener listener) {
		this.request = request;
		this.listener = listener;
		this.decodeFirst = true;
	}

	@Override
	public final void onResult(Object[] results) {
		// On the first result without a bitmap, schedules one more ImageLoadTask with a false
		// third argument and this same callback; decodeFirst stops any further retry.
		if (decodeFirst && request.bitmap == null) {
			decodeFirst = false;
			TaskRunner
					.getInstance()
					.execute(new ImageLoadTask(request,
							this, false));
		} else {

			// Applies the main request, then each sub-request, to its own view; each one uses its
			// own bitmap field.
			ImageRequest.applyToView(request);
			if (request.subRequests != null) {
				for (ImageRequest sub : request.subRequests) {
					ImageRequest.applyToView(sub);
				}
			}

			if (request.bitmap != null) {
				switch (request.displayStyle) {
				case Cover:
				case PictureCover:
					// 这两种样式不需要额外处理
					break;
				default:
					break;
				}
				// Drops the bitmap reference once it has been applied.
				request.bitmap = null;
			}
		}
	}
}
