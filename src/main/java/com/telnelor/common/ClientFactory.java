/*
 * Builds the AppGlobals client that matches a ClientType: UI gives a UiClient and CORE gives a
 * CoreClient.
 */
package com.telnelor.common;

/**
 * 创建Client实体
 * 
 * 
 */
public final class ClientFactory {

	/**
	 * 根据客户端类型创建对应的Client
	 * 
	 * @param type
	 *            客户端类型
	 */
	public static AppGlobals create(ClientType type) {
		AppGlobals client = null;
		switch (type) {
		case UI:
			client = new UiClient(type);
			break;
		case CORE:
			client = new CoreClient(type);
			break;
		}
		// Null for any other type.
		return client;
	}

}
