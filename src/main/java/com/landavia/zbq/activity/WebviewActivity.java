/*
 * Shows the page named by the "url" extra under the "title" extra, with JavaScript enabled. A
 * WebChromeClient drives the progress bar, and a WebViewClient hides the bar and loads
 * Constant.HIDEHEADJS when each page finishes. With "mode" 1 the right button opens a
 * PopupWindowShare for the title and URL. Both the back key and the left button step back through
 * the page history before closing the screen.
 */
package com.landavia.zbq.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.landavia.zbq.R;
import com.landavia.zbq.utils.Constant;
import com.landavia.zbq.view.PopupWindowShare;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Shows a page of the shop: "url" under "title"; a product page ("mode" 1) can be shared.
 */
public class WebviewActivity extends BaseActivity implements View.OnClickListener {

	private WebView mWebView;
	private ProgressBar mPbar;
	private String mUrl;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		mUrl = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		mLeftBtn = (ImageView) findViewById(R.id.titleLeftBtn);
		mRightBtn = (ImageView) findViewById(R.id.titleRightBtn);
		mTitle = (TextView) findViewById(R.id.title);
		mPbar = (ProgressBar) findViewById(R.id.progressBar);
		mWebView = (WebView) findViewById(R.id.webview);

		mTitle.setText(title);
		mLeftBtn.setImageResource(R.drawable.btn_back);
		mLeftBtn.setOnClickListener(this);
		// Only mode 1 shows and wires the share button; any other value, including a missing extra
		// read as 0, leaves the button as the layout defines it.
		if (getIntent().getIntExtra("mode", 0) == 1) {
			mRightBtn.setImageResource(R.drawable.button_share_red);
			mRightBtn.setVisibility(View.VISIBLE);
			mRightBtn.setOnClickListener(this);
		}

		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setDefaultTextEncodingName("utf-8");
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				mPbar.setProgress(newProgress);
				// The bar hides at 100 and reappears for any lower value, for example when a link
				// starts a new load.
				mPbar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
			}
		});
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				mPbar.setVisibility(View.GONE);
				// the app's own top bar stands in for the page's header
				view.loadUrl(Constant.HIDEHEADJS);
			}
		});
		mWebView.loadUrl(mUrl);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.titleLeftBtn:
				back();
				break;
			case R.id.titleRightBtn:
				// Shares the title and the starting URL, not any page reached by navigating since.
				new PopupWindowShare(this, WXAPIFactory.createWXAPI(this, Constant.ZBQ_WX_APPID, false),
						null, title, mUrl, mUrl, false, null)
						.showAtLocation((View) findViewById(R.id.layout_root), Gravity.BOTTOM, 0, 0);
				break;
		}
	}

	private void back() {
		// Back walks the WebView history first, so the screen closes only from the first page
		// loaded.
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			// Returning true consumes the back key so the default handling does not finish the
			// activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
