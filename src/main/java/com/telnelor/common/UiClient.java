/*
 * UI-side AppGlobals subclass; its final init only delegates to AppGlobals.init.
 */
package com.telnelor.common;

import android.content.Context;

/**
 * UI层的Client
 * 
 */
public final class UiClient extends AppGlobals {

	protected UiClient(ClientType type) {
		super(type);
	}

	@Override
	public final void init(Context context) {
		super.init(context);
	}

}
