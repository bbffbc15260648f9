/*
 * Carries one image load: the target view (held weakly), the tag, the URL, the style, the decoded
 * bitmap, and any requests that share its tag.
 */
package com.telnelor.common.image.loader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.telnelor.tianzicn.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 图片请求描述类
 * 
 * 
 */
public final class ImageRequest {

	public WeakReference<ImageView> viewRef;
	public String tag;
	public String url;
	public DisplayStyle displayStyle = DisplayStyle.Cover;

	public transient Bitmap bitmap;
	ArrayList<ImageRequest> subRequests;

	/**
	 * Returns early when the request, bitmap, view reference or tag is null.
	 */
	static void applyToView(ImageRequest request) {
		if (request == null || request.bitmap == null
				|| request.viewRef == null || request.tag == null) {
			return;
		}

		
		ImageView view = request.viewRef.get();
		if (view != null) {
			// A view retagged by a later load keeps its newer image.
			if (!request.tag.equals(view.getTag(R.id.tag_key_app_cover_id))) {
				return;
			}
			view.setImageBitmap(request.bitmap);
		}
	}

}
