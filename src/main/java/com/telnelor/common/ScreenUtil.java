/*
 * Reads the screen width in pixels from the application's display metrics and caches it; a cached
 * value of zero or below, starting at -1, forces a fresh read.
 */
package com.telnelor.common;

import com.telnelor.tianzicn.ShareApplication;

/**
 * 根据Context来获取屏幕中的资源信息
 * 
 * 
 */
public final class ScreenUtil {

	private static int spareValueA = -1;
	private static int spareValueB = -1;
	private static int cachedScreenWidth = -1;

	/**
	 * 获取屏幕宽度
	 */
	public static int getScreenWidth() {
		if (cachedScreenWidth <= 0) {
			cachedScreenWidth = ShareApplication.getInstance().getResources()
					.getDisplayMetrics().widthPixels;
		}
		return cachedScreenWidth;
	}

}
