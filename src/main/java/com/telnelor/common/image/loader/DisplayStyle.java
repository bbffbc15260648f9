/*
 * Styles an ImageRequest carries; ImageLoader.load always sets AppCover.
 */
package com.telnelor.common.image.loader;

public enum DisplayStyle {
	AppCover, Cover, Picture, PictureCover;
}
