package com.telnelor.common;

/**
 * 当前进程的客户端类型
 * 
 */
public final class AppProcess {

	/**
	 * Stays UNKNOWN until something assigns the process's type.
	 */
	public static ClientType clientType = ClientType.UNKNOWN;
}
