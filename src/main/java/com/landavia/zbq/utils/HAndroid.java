/*
 * Gathers the app's share actions. It can copy text to the clipboard with a toast, send a web page
 * with a scaled thumbnail through the WeChat SDK, or start SEND and SENDTO intents for messages
 * and for the Weibo app. sendPhotoSMS and sinaShare both build on sendIntent, which attaches the
 * file at imagePath as an image stream when one is given and otherwise sends plain text.
 */
package com.landavia.zbq.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * The share actions: clipboard, WeChat, messages and Weibo.
 */
public class HAndroid {
	private static final int THUMB_SIZE = 100;

	public static void copyContent(String text, Context context, String message) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
		AppToast.showShortText(context, message);
	}

	/**
	 * Sends a web page to WeChat: scene 0 to a friend, 1 to the moments.
	 */
	public static void shareAppToWexin(int scene, Bitmap bitmap, Activity activity, IWXAPI api,
			String url, String title, String text) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = text;
		ByteArrayOutputStream thumb = new ByteArrayOutputStream();
		// The picture is stretched to 100 by 100 pixels regardless of its aspect ratio and stored
		// as a JPEG at quality 80 for the thumbnail.
		Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true)
				.compress(Bitmap.CompressFormat.JPEG, 80, thumb);
		msg.thumbData = thumb.toByteArray();
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// A time-based string gives each request its own transaction id.
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = msg;
		// Any scene other than 1 goes to a chat session, so 0 and unknown values both send to a
		// friend.
		req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}

	public static void sendPhotoSMS(Activity activity, String imagePath, String title, String text) {
		Intent intent = sendIntent(text, imagePath);
		intent.putExtra("subject", title);
		intent.putExtra("sms_body", text);
		activity.startActivity(intent);
	}

	public static void sendSMS(Activity activity, String text) {
		// The empty smsto: address opens the messaging app with no recipient filled in.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", text);
		activity.startActivity(intent);
	}

	public static void sinaShare(Activity activity, String text, String imagePath) {
		// setPackage limits the intent to that one app; if it is not installed, startActivity
		// throws ActivityNotFoundException.
		activity.startActivity(sendIntent(text, imagePath).setPackage("com.sina.weibo"));
	}

	private static Intent sendIntent(String text, String imagePath) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// A null or empty path falls back to a text-only share.
		if (TextUtils.isEmpty(imagePath)) {
			intent.setType("text/plain");
		} else {
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
			intent.setType("image/*");
		}
		return intent;
	}
}
