/*
 * CORE-side AppGlobals subclass that only passes its type to the superclass.
 */
package com.telnelor.common;

/**
 * CORE类型的Client，用以区别UI层的Client
 * 
 */
public final class CoreClient extends AppGlobals {

	protected CoreClient(ClientType type) {
		super(type);
	}

}
