/*
 * Holds two shared HttpRequester instances, one for ServerType.ILOOK and one for ILOOK_IMAGE, both
 * created when the class loads.
 */
package com.telnelor.common;

import com.telnelor.network.HttpRequester;
import com.telnelor.network.ServerType;

/**
 * Http请求辅助类
 * 
 */
public final class ConfigHolder {

	public static HttpRequester ilookRequester = new HttpRequester(
			ServerType.ILOOK);

	public static HttpRequester ilookImageRequester = new HttpRequester(
			ServerType.ILOOK_IMAGE);
	
}
