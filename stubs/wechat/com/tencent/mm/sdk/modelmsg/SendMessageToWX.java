/*
 * Stand-in for the WeChat SDK (no registry serves it): only the members the app calls.
 */
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendMessageToWX {
	public static final int COMMAND_SENDMESSAGE_TO_WX = 2;

	/** A message for a friend's chat (WXSceneSession) or the moments (WXSceneTimeline). */
	public static class Req extends BaseReq {
		public static final int WXSceneSession = 0;
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;
		public int scene;

		@Override
		public int getType() {
			return COMMAND_SENDMESSAGE_TO_WX;
		}

		@Override
		public void toBundle(Bundle bundle) {
			super.toBundle(bundle);
			bundle.putInt("wx_scene", scene);
			bundle.putString("wx_title", message.title);
			bundle.putString("wx_description", message.description);
			bundle.putByteArray("wx_thumb", message.thumbData);
			bundle.putString("wx_webpage_url", (message.mediaObject).webpageUrl);
		}
	}
}
