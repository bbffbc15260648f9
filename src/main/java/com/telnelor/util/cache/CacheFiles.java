/*
 * Turns a URL and a cache type into read or write file paths through the CacheManager singleton.
 */
package com.telnelor.util.cache;

import android.text.TextUtils;

import java.io.File;

public final class CacheFiles {

	public static String ensureCacheFile(String url, CacheType type) {
		String path = null;
		// A write path is returned only when the cache is ready and has at least the type's
		// maxSize free, which is 10 MB for every type; otherwise the result is null.
		if (CacheManager.getInstance().isReady()
				&& CacheManager.getInstance().getAvailableSize() >= type.maxSize) {
			String filepath = CacheManager.getInstance().getWritePath(url,
					type);
			if (!TextUtils.isEmpty(filepath)) {
				File parent = new File(filepath).getParentFile();
				if (parent != null && !parent.exists()) {
					parent.mkdirs();
				}
				path = filepath;
			}
		}
		return path;
	}

	public static String getCachePath(String url, CacheType type) {
		return CacheManager.getInstance().getReadPath(url, type);
	}

}
