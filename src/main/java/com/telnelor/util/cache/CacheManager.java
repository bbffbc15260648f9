package com.telnelor.util.cache;

import com.telnelor.tianzicn.ShareApplication;
import com.telnelor.util.Md5Util;

import java.io.File;

/**
 * Cache files live in the app's cache folder, under the type's folder, named by the MD5 of the
 * key.
 */
public final class CacheManager {

	private static final CacheManager instance = new CacheManager();

	public static CacheManager getInstance() {
		return instance;
	}

	private File root() {
		ShareApplication app = ShareApplication.getInstance();
		// Without an application instance there is no cache folder.
		return app == null ? null : app.getCacheDir();
	}

	public final boolean isReady() {
		File root = root();
		// Creates the cache folder when it is missing; false if that fails.
		return root != null && (root.isDirectory() || root.mkdirs());
	}

	/**
	 * Free bytes on the cache folder's storage, 0 when there is no cache folder.
	 */
	public final long getAvailableSize() {
		File root = root();
		// getUsableSpace also gives 0 when the folder does not exist.
		return root == null ? 0 : root.getUsableSpace();
	}

	public final String getWritePath(String key, CacheType type) {
		// Writes and reads share one path, so a written file is found under the same key and type.
		return getReadPath(key, type);
	}

	/**
	 * Null when there is no cache folder or the key is blank.
	 */
	public final String getReadPath(String key, CacheType type) {
		File root = root();
		String name = Md5Util.md5(key);
		if (root == null || name == null) {
			return null;
		}
		// type.folder is joined directly to the name, so it must end with a separator to be a
		// subfolder.
		return new File(root, type.folder + name).getPath();
	}
}
