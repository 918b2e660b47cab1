/*
 * Runs the warehouse scan screen. A ScanPreview in the fl_scan frame reports each decoded code to
 * onDecoded, which shows it, keeps it as lastCode and appends it to the current user's scan
 * history stored through AppDataKeeper. The out-of-warehouse button sends lastCode to the
 * out-by-app function through an OutByAppThread, whose progress dialog and error toasts arrive as
 * messages on mHandler. The other button opens ScanHistoryActivity.
 */
package com.landavia.zbq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.landavia.zbq.R;
import com.landavia.zbq.json.JsonResult;
import com.landavia.zbq.net.FunctionOfUrl;
import com.landavia.zbq.net.NetAsyncTask;
import com.landavia.zbq.utils.AppDataKeeper;
import com.landavia.zbq.utils.AppToast;
import com.landavia.zbq.view.ScanPreview;

import java.util.HashMap;
import java.util.Map;

/**
 * Warehouse scanning: each decoded product code is shown and kept in the user's scan history;
 * the last one can be taken out of the warehouse.
 */
public class CaptureActivity extends BaseActivity implements View.OnClickListener,
		ScanPreview.OnDecodeListener {

	private TextView tv_scantext;
	/**
	 * Most recently decoded code; it is null until the first decode, and the out button only shows
	 * a toast while it is null.
	 */
	private String lastCode;

	/**
	 * Receives the messages that NetAsyncTask sends; arg1 of ui_show_text is a string resource id,
	 * which is shown as a toast.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case R.id.ui_show_text:
					AppToast.showShortText(CaptureActivity.this, msg.arg1);
					break;
				case R.id.ui_show_dialog:
					AppToast.showProgress(CaptureActivity.this, null);
					break;
				case R.id.ui_dismiss_dialog:
					AppToast.dismissProgress();
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wavehouse);
		mLeftBtn = (ImageView) findViewById(R.id.titleLeftBtn);
		mTitle = (TextView) findViewById(R.id.title);
		tv_scantext = (TextView) findViewById(R.id.tv_scantext);
		mTitle.setText("出入库管理");
		mLeftBtn.setImageResource(R.drawable.btn_back);
		mLeftBtn.setOnClickListener(this);
		findViewById(R.id.btu_chuku).setOnClickListener(this);
		findViewById(R.id.btn_canxun_all).setOnClickListener(this);
		((FrameLayout) findViewById(R.id.fl_scan)).addView(new ScanPreview(this, this));
	}

	/**
	 * Shows the code and adds it to the history ScanHistoryActivity reads: each code once,
	 * followed by a comma.
	 */
	@Override
	public void onDecoded(String code) {
		lastCode = code;
		tv_scantext.setText(code);
		String userid = AppDataKeeper.readUserId(this);
		String history = AppDataKeeper.readScanDataHisTory(this, userid);
		// A missing history is treated as empty, so the first code is stored as "code,".
		if (history == null) {
			history = "";
		}
		// The leading comma lets the first entry match too: with history "A1,B2," the test looks
		// for ",B2," in ",A1,B2,", and a partial code such as "B" is not counted as present.
		if (!("," + history).contains("," + code + ",")) {
			AppDataKeeper.writeScanDataHisTory(this, history + code + ",", userid);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.titleLeftBtn:
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				break;
			case R.id.btu_chuku:
				if (lastCode == null) {
					AppToast.showShortText(this, "请先扫描产品二维码");
				} else {
					// A new task is created for each press, because an AsyncTask can run only
					// once.
					new OutByAppThread(mHandler).execute(lastCode);
				}
				break;
			case R.id.btn_canxun_all:
				startActivity(new Intent(this, ScanHistoryActivity.class));
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				break;
		}
	}

	private class OutByAppThread extends NetAsyncTask {
		JsonResult result;

		public OutByAppThread(Handler uiHandler) {
			super(uiHandler);
			// Setting any dialog id makes NetAsyncTask send show and dismiss messages, which
			// mHandler turns into the progress dialog.
			setDialogId(1);
		}

		@Override
		protected void handlePreExecute() {
		}

		@Override
		protected String handleNetworkProcess(String... params) throws Exception {
			Map<String, String> paramPairs = new HashMap<String, String>();
			paramPairs.put("action", "out-by-app");
			paramPairs.put("qrcode", params[0]);
			paramPairs.put("vc", AppDataKeeper.readCode(CaptureActivity.this));
			result = httptask.getRequestbyGET(FunctionOfUrl.Function.OUT_BY_APP, paramPairs);
			// handleResult does not read this returned string; the outcome reaches it through the
			// result field instead.
			return result != null ? "0" : "1";
		}

		@Override
		protected void handleResult() {
			// A null result means no answer was parsed; when the request threw, the base task has
			// already sent its own error toast, so nothing more is shown here.
			if (result != null && result.isSuccess()) {
				AppToast.showShortText(CaptureActivity.this, "出库成功");
			} else if (result != null) {
				AppToast.showShortText(CaptureActivity.this, "出库失败");
			}
		}
	}
}
