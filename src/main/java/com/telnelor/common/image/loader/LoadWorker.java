package com.telnelor.common.image.loader;

/**
 * 批量加载图片的工作对象
 * 
 * 
 */
public final class LoadWorker {

	
}
