/*
 * Loading screen without a title bar whose message can be changed, or which can be closed, from
 * elsewhere by broadcasts. onCreate shows an optional "text" extra and then registers an inner
 * receiver for two actions. One action replaces the message with the broadcast's "text" extra; the
 * other finishes the screen. The receiver stays registered from onCreate until onDestroy.
 */
package com.landavia.zbq.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.landavia.zbq.R;

public class Activity_loading extends Activity{
	// 更改加载文字广播
	public static final String MESSAGE_RECEIVED_ACTION = "loading_changetext";
	// 结束自身广播
	public static final String Activity_loading_FINISH = "activity_loading_finish";
	
	/**
	 * Set in onCreate and never cleared here, so it can still point at a finished screen.
	 */
	public static Activity_loading instance = null;
	//loading上的文字
	private TextView tv_loading;
	
	private LoadingTextReceiver ltreceiver;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.loading);
		instance = this;
		String text = getIntent().getStringExtra("text");
		tv_loading = (TextView)findViewById(R.id.tv_loading);
		if (!TextUtils.isEmpty(text))
			tv_loading.setText(text);
		ltreceiver = new LoadingTextReceiver();
		IntentFilter filter = new IntentFilter();
		// Priority only orders delivery of ordered broadcasts.
		filter.setPriority(1000);  
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		filter.addAction(Activity_loading_FINISH);
		registerReceiver(ltreceiver, filter);
	}
	
	public class LoadingTextReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				String text = intent.getStringExtra("text");
				// Unlike onCreate, there is no empty check here, so a broadcast without "text"
				// blanks the label.
				tv_loading.setText(text);
			} else if (Activity_loading_FINISH.equals(intent.getAction())) {
				Activity_loading.this.finish();
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate; skipping it would leak this activity.
		this.unregisterReceiver(ltreceiver);
	}
}
