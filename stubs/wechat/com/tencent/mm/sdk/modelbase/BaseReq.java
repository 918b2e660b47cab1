/*
 * Stand-in for the WeChat SDK (no registry serves it): only the members the app calls.
 */
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {
	public static final String KEY_APP_ID = "wx_app_id";
	public static final String KEY_TYPE = "wx_command_type";
	public static final String KEY_TRANSACTION = "wx_transaction";

	public String transaction;

	public abstract int getType();

	public void toBundle(Bundle bundle) {
		bundle.putInt(KEY_TYPE, getType());
		bundle.putString(KEY_TRANSACTION, transaction);
	}
}
