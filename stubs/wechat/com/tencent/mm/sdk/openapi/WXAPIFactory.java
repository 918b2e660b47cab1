/*
 * Stand-in for the WeChat SDK (no registry serves it): only the members the app calls.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {
	/** WeChat's package, which sendReq starts. */
	public static final String WECHAT_PACKAGE = "com.tencent.mm";
	public static final String ACTION_SEND = "com.tencent.mm.sdk.SEND";

	/**
	 * checkSignature is ignored and sendReq always returns true here, whereas the real SDK uses
	 * checkSignature to verify WeChat's signature and sendReq returns false when its checks fail.
	 */
	public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean sendReq(BaseReq req) {
				Bundle extras = new Bundle();
				extras.putString(BaseReq.KEY_APP_ID, appId);
				req.toBundle(extras);
				Intent intent = new Intent(ACTION_SEND).setPackage(WECHAT_PACKAGE).putExtras(extras);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				Bundle extras = intent == null ? null : intent.getExtras();
				if (extras == null) {
					return false;
				}
				if (extras.containsKey(BaseResp.KEY_ERR_CODE)) {
					BaseResp resp = extras.containsKey(SendAuth.Resp.KEY_CODE) ? new SendAuth.Resp() : new BaseResp();
					resp.fromBundle(extras);
					handler.onResp(resp);
					return true;
				}
				if (extras.containsKey(BaseReq.KEY_TYPE)) {
					final int type = extras.getInt(BaseReq.KEY_TYPE);
					BaseReq req = new BaseReq() {
						@Override
						public int getType() {
							return type;
						}
					};
					req.transaction = extras.getString(BaseReq.KEY_TRANSACTION);
					handler.onReq(req);
					return true;
				}
				return false;
			}
		};
	}
}
