/*
 * Stand-in for the WeChat SDK (no registry serves it): only the members the app calls.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

	/**
	 * Turns an intent from WeChat into a response or a request for the handler; false when it
	 * carries neither.
	 */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

	/**
	 * Starts WeChat with the request's fields.
	 */
	boolean sendReq(BaseReq req);
}
