package com.telnelor.service;

/**
 * Who asked for the service to start.
 */
public enum StartCommand {
	/**
	 * Package is the only value.
	 */
	Package;
}
