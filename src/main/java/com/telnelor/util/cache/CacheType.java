package com.telnelor.util.cache;

public enum CacheType {
	
	TYPE_DATA_COVER("cover/", false, 0),
	TYPE_DATA_PICTURE("pic/", false, 0),
	TYPE_THUMB_IMAGE("thumb/", true, 7);

	/**
	 * Every type gets the same 10 MB limit (1024*1024*10); the given quality is stored.
	 */
	CacheType(String folder, boolean thumbnail, int quality) {
		this.folder = folder;
		this.isThumbnail = thumbnail;
		this.maxSize = 1024 * 1024 * 10;
		this.quality = quality;
	}

	public String folder;
	public boolean isThumbnail;
	public long maxSize;
	public int quality;
}
