/*
 * Starts image loads for ImageViews and groups requests that share a tag in a static map.
 */
package com.telnelor.common.image.loader;

import android.widget.ImageView;

import com.telnelor.common.task.TaskRunner;
import com.telnelor.common.task.image.ImageLoadTask;
import com.telnelor.tianzicn.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 批量下载图片的工具
 * 
 */
public final class ImageLoader {

	static boolean initialized = false;
	static HashMap<String, ImageRequest> cache = new HashMap<String, ImageRequest>();
	private static TaskQueue workerPool;

	/**
	 * The first call fills a TaskQueue with 60 LoadWorker objects; the initialized flag turns
	 * later calls into no-ops.
	 */
	private static void initWorkers() {
		if (!initialized) {
			initialized = true;

			TaskQueue queue = new TaskQueue();
			for (int i = 0; i < 60; i++) {
				LoadWorker worker = new LoadWorker();
				queue.tasks.add(worker);
			}
			workerPool = queue;
		}
	}

	/**
	 * 加载一个图片到显示控件
	 * 
	 * @param url
	 *            图片的URL
	 * @param tag
	 *            请求任务的Tag标识
	 * @param view
	 *            显示图片的控件
	 */
	public static void load(String url, String tag, ImageView view) {
		initWorkers();
		DisplayStyle displayStyle = DisplayStyle.AppCover;

		ImageRequest request = new ImageRequest();
		request.url = url;
		request.tag = tag;
		// Stores the tag on the view so that ImageRequest.applyToView skips results for a view
		// that another load has since retagged.
		view.setTag(R.id.tag_key_app_cover_id, request.tag);
		request.viewRef = new WeakReference<ImageView>(view);
		request.displayStyle = displayStyle;

		initWorkers();
		// The first request for a tag is cached and later ones join its subRequests; for example,
		// two loads tagged "x" leave one entry whose list holds the second request.
		ImageRequest old = cache.get(request.tag);
		if (old == null) {
			cache.put(request.tag, request);
		} else {
			if (old.subRequests == null) {
				old.subRequests = new ArrayList<ImageRequest>();
			}
			old.subRequests.add(request);
		}

		TaskRunner.getInstance()
				.execute(new ImageLoadTask(request,
						new ImageLoadCallback(request), true));
	}
}
