package com.telnelor.network;

/**
 * Which server a requester talks to: the data server or the image server.
 */
public enum ServerType {
	/**
	 * HttpClient2's requester is built with ILOOK.
	 */
	ILOOK, ILOOK_IMAGE
}
