/*
 * Shows a web page in a WebView under a title bar with back and refresh buttons; the page address
 * comes from the "url" intent extra. onCreate reads the extras, the stored user id and the stored
 * code, sets up the WebView and attaches two clients. One client drives the progress bar. The
 * other intercepts every link and either opens a product page, opens product editing, or reloads
 * in place with a vc parameter. The title back button walks web history first, while the hardware
 * back key closes the screen at once.
 */
package com.landavia.zbq.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landavia.zbq.R;
import com.landavia.zbq.utils.AppDataKeeper;

public class DetailActivity extends BaseActivity implements View.OnClickListener {

	private Context context = DetailActivity.this;

	private WebView mWebView;

	/**
	 * onCreate always overwrites this with the "url" extra before loading, so this default is
	 * never loaded; a missing extra gives null.
	 */
	private String mUrl = "http://www.baidu.com";
	private InputMethodManager mInputManager;


	private RelativeLayout mLayoutRoot;
	
	private ProgressBar mPbar;

	/**
	 * Holds the "content" extra; when that is null, onPageStarted fills it once with the current
	 * page title.
	 */
	private String content = null;
	private String userid ;
	
	/**
	 * Appended as the vc query value to links the WebView follows in place.
	 */
	private String code = "0";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);

		mUrl = getIntent().getStringExtra("url");
		content = getIntent().getStringExtra("content");
		userid = AppDataKeeper.readUserId(context);
		//从本地加载
		code = AppDataKeeper.readCode(this);

		mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		mWebView = (WebView) findViewById(R.id.webview);

		mLeftBtn = (ImageView) findViewById(R.id.titleLeftBtn);
		mRightBtn = (ImageView) findViewById(R.id.titleRightBtn);
		mMsgTag = (ImageView) findViewById(R.id.titleMsgTag);
		mTitle = (TextView) findViewById(R.id.title);

		mLayoutRoot = (RelativeLayout) findViewById(R.id.layout_root);

		mPbar = (ProgressBar) findViewById(R.id.progressBar);


		mLeftBtn.setImageResource(R.drawable.btn_back);
		mRightBtn.setImageResource(R.drawable.button_refresh_red);
		mRightBtn.setVisibility(View.VISIBLE);

		mLeftBtn.setOnClickListener(this);
		mRightBtn.setOnClickListener(this);

		WebSettings settings = mWebView.getSettings();
		// Focus stays off until onPageFinished turns it back on, so the page cannot take focus
		// while it is still loading.
		mWebView.setFocusable(false);
		// A color of 0 is fully transparent, so the layout behind the WebView shows through.
		mWebView.setBackgroundColor(0);
		settings.setDefaultTextEncodingName("utf-8");
		/**
		 * 设置网页上的字体大小
		 */
		settings.setDefaultFontSize(16);

		//启用JS
		settings.setJavaScriptEnabled(true);
		// 设置缓存使用模式.
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		// 设置WebView页面视图尺寸适应屏幕.
		settings.setLoadWithOverviewMode(true);
		settings.setAllowFileAccess(true);
		// 设置内置缩放控件
		settings.setBuiltInZoomControls(true);
		// 设置滚动条风格：覆盖在内容内侧.
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// 设置渲染优先级
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// 不显示滚动条:水平方向
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.setWebViewClient(new homeClient());
		mWebView.setWebChromeClient( new WebChromeClient());

		mWebView.loadUrl(mUrl);

		mTitle.setText(getResources().getString(R.string.title_product_list));
	}

	public class WebChromeClient extends android.webkit.WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			mPbar.setProgress(newProgress);
			super.onProgressChanged(view, newProgress);
			// The bar is hidden at 100 percent, and onPageStarted makes it visible again for the
			// next load.
			if (newProgress == 100) {
				mPbar.setVisibility(View.GONE);
			}
		}
	}

	private class homeClient extends WebViewClient {
		/**
		 * 拦截链接
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			Intent intent;
			if(url.startsWith("jumptoproductaction:")){
				url = url.replace("jumptoproductaction:ItemUrl=", "");

				String[] strss = url.split("id=");

				if(url.contains("?") && !url.contains("from=")){
					url+="&from=upload_product";
				}else{
					url+="?from=upload_product";
				}

				intent = new Intent(context, WebviewActivity.class);
				url = "http://shop.example/default.aspx?key=goods&userid="+userid+"&id="+strss[1];
				intent.putExtra("url", url);
				intent.putExtra("title", "产品浏览");
				intent.putExtra("mode", 1);
				intent.putExtra("productid", strss[1]);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}else if(url.startsWith("editproductaction:")){
				// For "editproductaction:id=7", element 1 is "7", giving productid 7. A value that
				// cannot be parsed leaves productid at 0.
				String[] strsproductid = url.split("=");

				//商品id
				int productid = 0;
				try{
					productid = Integer.valueOf(strsproductid[1]);
				}catch(Exception e){

				}
				//编辑商品
				Intent intent1 = new Intent(DetailActivity.this, RelaseProductActivity.class);
				intent1.putExtra("productid", productid);
				startActivity(intent1);
			}else{
				if(!url.contains("vc=")){
					if(url.contains("?")){
						url += "&vc=" + code;
					}else{
						url += "?vc=" + code;
					}
				}
				view.loadUrl(url);
			}

			// Returning true for every link stops the WebView from loading anything by itself,
			// which is why the last branch calls loadUrl explicitly.
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			mPbar.setVisibility(View.GONE);
			mWebView.requestFocus();
			mWebView.setFocusable(true);
			mWebView.setFocusableInTouchMode(true);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			mPbar.setVisibility(View.VISIBLE);
			// A title passed in through the intent is kept; only a missing one is replaced by the
			// page title.
			if(content == null){
				content = view.getTitle();
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeftBtn:
			// Going back through page history before finishing lets this button step out of links
			// that were loaded in place.
			if (mWebView.canGoBack()) {
				mWebView.goBack();
			}
			else{
				finish();
			}
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;

		case R.id.titleRightBtn://刷新
			mWebView.reload();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Unlike the title button, the hardware back key ignores web history and closes the screen
		// on key-down. The event is still passed to super afterwards.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.dispatchKeyEvent(event);
	}

}
