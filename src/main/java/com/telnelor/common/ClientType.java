package com.telnelor.common;

/**
 * 进程对应的客户端类型
 * 
 */
public enum ClientType {
	/**
	 * UNKNOWN is AppProcess's value before the process type is set.
	 */
	UI, CORE, ASR, LOCATION, JUMI, UNKNOWN;
}
