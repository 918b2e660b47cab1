/*
 * Shows a full-width, wrap-height popup with a cancel button and a grid of share targets, and
 * turns a grid tap into one share action. The constructor captures the content to share (title,
 * text, URL, preview path, bitmap, and the API handle) in the grid's click listener. A tap
 * dismisses the popup first, then ShareItemClick maps the tapped position to a call on HAndroid.
 * isLaugh is stored for ShareItemClick and also passed to the grid's adapter.
 */
package com.landavia.zbq.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.landavia.zbq.R;
import com.landavia.zbq.adapter.ShareSheetAdapter;
import com.landavia.zbq.utils.HAndroid;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class PopupWindowShare extends PopupWindow {

	private View mPopView;
	private Activity mContext;
	private boolean isLaugh;

	public PopupWindowShare(final Activity context, final IWXAPI api,
			final String previewPath, final String title, final String text,
			final String url, boolean isLaugh,
			final Bitmap bitmap) {
		super(context);
		Log.d("showSharePopView", "进入内部");
		this.mContext = context;
		this.isLaugh = isLaugh;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mPopView = inflater.inflate(R.layout.view_share_sheet, null);
		setContentView(mPopView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable with a background drawable set, so touches outside the popup dismiss it.
		setFocusable(true);
		setOutsideTouchable(true);
		setAnimationStyle(R.style.MenuBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(dw);

		Button btn_cancel = (Button) mPopView.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		shareAdapter = new ShareSheetAdapter(mContext, isLaugh);
		gridview = (GridView) mPopView.findViewById(R.id.gridview);
		gridview.setAdapter(shareAdapter);

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The popup is already closing when the share action starts.
				dismiss();
				Log.d("点击的位置", position+"");
				ShareItemClick(position, api, previewPath, title, text, url, bitmap);
			}
		});
	}

	private GridView gridview;
	private ShareSheetAdapter shareAdapter;

	/**
	 * 处理分享项的点击
	 */
	private void ShareItemClick(int position, IWXAPI api, String previewPath, String title, String text, String url, Bitmap bitmap) {
		// The logo fallback is decoded on every tap, including copy and SMS taps that never use
		// bmp.
		Bitmap bmp;
		if (bitmap != null) {
			bmp = bitmap;
		} else {
			bmp = BitmapFactory
					.decodeResource(mContext.getResources(), R.drawable.app_logo);
		}

		// Positions with no case below, such as 5 or 6, only dismiss the popup.
		switch (position) {
		case 0:// 复制
			HAndroid.copyContent(text, mContext, "已成功复制内容到粘贴板");
			break;
		case 1:// 微信朋友
			HAndroid.shareAppToWexin(0, bmp, mContext, api, url, title, text);
			break;
		case 2:
			String s = title;
			if (isLaugh) {
				// 如果是段子
				if (TextUtils.isEmpty(title) || title.length() < 10) {
					// 并且标题为空或者小于10个字,则在标题后附上段子全文
					s = title + "，" + text;
				}
			}
			HAndroid.shareAppToWexin(1, bmp, mContext, api, url, s, text);
			break;
		case 3:
			// Position 3 does nothing unless isLaugh is set.
			if (isLaugh) {
				HAndroid.sendPhotoSMS(mContext, previewPath, title, text);
			}
			break;
		case 4:
			HAndroid.sendSMS(mContext, text);
			break;
		case 7:
			HAndroid.sinaShare(mContext, text, previewPath);
			break;
		}
	}

}
