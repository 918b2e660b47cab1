/*
 * Home screen that gates four feature tiles behind a code-based login, and checks a server for a
 * newer build that it can download and install. The saved code, company id and company name are
 * restored in onCreate; a stored code counts as logged in, so the login layout is hidden and the
 * user id is fetched again. Login, logout and user-id lookups run as NetAsyncTask subclasses that
 * save results through AppDataKeeper and toggle the login layout, whose visibility is the
 * logged-in flag the go* methods check. The update path runs initAppVersion, then an APP_UPDATE_OK
 * message to mHandler, then the doNewVersionUpdate dialog, then downFile on a worker thread, then
 * down or downFailed posted back to the handler, and finally update.
 */
package com.landavia.zbq.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landavia.zbq.R;
import com.landavia.zbq.json.JsonResult;
import com.landavia.zbq.json.UserIdResult;
import com.landavia.zbq.net.FunctionOfUrl;
import com.landavia.zbq.net.NetAsyncTask;
import com.landavia.zbq.utils.AppDataKeeper;
import com.landavia.zbq.utils.AppToast;
import com.landavia.zbq.utils.HLoading;
import com.landavia.zbq.utils.HToast;
import com.landavia.zbq.utils.HttpUtil;
import com.landavia.zbq.utils.NetUtil;
import com.loopj.android.http.HttpGet;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Message code handled in the same handleMessage switch as the R.id message codes, so its
	 * value must differ from theirs.
	 */
	private static final int APP_UPDATE_OK = 0x01;
	private static String TAG = "MainActivity";
	private Context context = this;
	private GridView gv_index;
	private Button mBtnLogin;
	private LinearLayout mLayoutLogin;
	private EditText mEdtNumId;
	private TextView mTvCode;
	private TextView btu_tuichu;
	private LinearLayout layout_topbar;
	/**
	 * Tile images in grid order; index i is the tile the item-click switch maps to position i, and
	 * MyAdapter's fixed count of 4 must match this length.
	 */
	private int[] photo = {R.drawable.button_product_add, R.drawable.button_product_manage, R.drawable.button_out_product, R.drawable.button_scan_shop};
	private String companyId = null;
	/**
	 * Login code sent by all three network tasks and embedded in the product-manager URL; it is
	 * null until restored from storage or typed in.
	 */
	private String code = null;
	private String company = null;
	/**
	 * Created only by the update dialog's positive button, right before downFile; downFile, down
	 * and downFailed all dereference it.
	 */
	private ProgressDialog pBar;
	private final String APP_UPDATE = "http://api.shop.example/qgqx/default.aspx?action=android-update&from=android";
	/**
	 * Set only by initAppVersion when the server version differs, before the dialog that uses it
	 * can appear.
	 */
	private String downurl;
	/**
	 * File name under the external storage root; downFile writes it and update hands the same path
	 * to the installer.
	 */
	private String UPDATE_SAVENAME = "91_cs.apk";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index);
		mBtnLogin = (Button) findViewById(R.id.btn_login);
		mLayoutLogin = (LinearLayout) findViewById(R.id.layout_login);
		mEdtNumId = (EditText) findViewById(R.id.edt_numId);
		mTvCode = (TextView) findViewById(R.id.tv_code);
		gv_index = (GridView) findViewById(R.id.gv_index);
		btu_tuichu = (TextView) findViewById(R.id.tuichu);
		mBtnLogin.setOnClickListener(this);
		btu_tuichu.setOnClickListener(this);
		companyId = AppDataKeeper.readCompanyid(this);
		company = AppDataKeeper.readCompany(this);
		MyAdapter adapter = new MyAdapter();
		gv_index.setAdapter(adapter);
		gv_index.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				switch (position) {
					case 0:
						goRelaseProduct();
						break;
					case 1:
						goProductDetail();
						break;
					case 2:
						goWareHouse();
						break;
					case 3:
						goBrowerShop();
						break;
				}
			}
		});

		// A non-empty stored code is treated as an existing login, so the login form is skipped.
		code = AppDataKeeper.readCode(this);
		initAppVersion();
		if(!TextUtils.isEmpty(code)) {
			mLayoutLogin.setVisibility(View.GONE);
			mTvCode.setText("验证码:"+code);
			// The user id is refetched on every start because goBrowerShop reads the stored value.
			new GetUserIdThread(mHandler).execute();
			mTvCode.setVisibility(View.VISIBLE);
			btu_tuichu.setVisibility(View.VISIBLE);
		}
		
		mTvCode.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// Returning false leaves the long-press unconsumed, so it has no effect of its
				// own.
				return false;
			}
		});
	}
	
	/**
	 * 检查是否需要升级
	 */
	private void initAppVersion() {
		// The check runs asynchronously; the dialog is raised only through mHandler when the
		// server reports succ and a different version.
		HttpUtil.get(APP_UPDATE, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					Log.d("升级信息", response.toString());
					if (response.getBoolean("succ")) {
						//当前软件版本号
						String versionName = getVerName(MainActivity.this);
						//服务器版本号
						String version = response.getString("ver");
						Log.d("对比版本号", "versionName" + versionName + "version" + version);
						// Plain string inequality, so any mismatch prompts an update; for example
						// local "1.2" against server "1.1" still prompts, and so does an empty
						// local name.
						if (!versionName.equals(version)) {
							downurl = response.getString("url");
							Log.d("网址", downurl);
							// The dialog is not shown here; it is raised from mHandler's
							// handleMessage.
							Message msg = Message.obtain();
							msg.what = APP_UPDATE_OK;
							mHandler.sendMessage(msg);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	private void doNewVersionUpdate() {
		// The network type is shown in the prompt so the user can decide before downloading.
		String netType = NetUtil.getNetType(this);
		Dialog dialog = new AlertDialog.Builder(this).setTitle("软件更新")
				.setMessage("有新的版本更新，是否要现在更新("+netType+")？")
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						// 显示下载对话框        
						pBar = new ProgressDialog(MainActivity.this);
						pBar.setTitle("正在下载");
						pBar.setMessage("请稍候...");
						pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
						pBar.setCancelable(true);
						pBar.setIndeterminate(false);
						downFile(downurl);
					}
				})
				.setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				}).create();
		dialog.show();
	}
	
	/**
	 * Created during construction on the main thread; it receives the R.id messages that
	 * NetAsyncTask subclasses send, plus APP_UPDATE_OK, and ignores any other code.
	 */
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case R.id.ui_show_text:
				AppToast.showShortText(MainActivity.this, msg.arg1);
				break;

			case R.id.ui_show_dialog:
				AppToast.showProgress(MainActivity.this, "正在登陆...");
				break;
			case R.id.ui_dismiss_dialog:
				AppToast.dismissProgress();
				break;
				case APP_UPDATE_OK:
					doNewVersionUpdate();
					break;
			}
		}
	};

	
	
	/**
	 * 自动更新
	 * @param url
	 */
	public void downFile(final String url) {
		// The progress dialog is shown on the calling (UI) thread before the worker starts.
		pBar.show();
		new Thread() {
			public void run() {
				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(url);
				HttpResponse response;
				try {
					response = client.execute(get);
					HttpEntity entity = response.getEntity();
					// The length is cast to int for the bar's maximum; for example a
					// 3,145,728-byte file gives a max of 3145728, with progress advancing by up to
					// 1024 per read.
					long length = entity.getContentLength();
					pBar.setMax((int) length);
					InputStream is = entity.getContent();
					FileOutputStream fileOutputStream = null;
					if (is != null) {
						File file = new File(
								Environment.getExternalStorageDirectory(),
								UPDATE_SAVENAME);
						fileOutputStream = new FileOutputStream(file);
						byte[] buf = new byte[1024];
						int ch = -1;
						// Running total of bytes written, so the bar position always equals the
						// bytes saved so far.
						int count = 0;
						while ((ch = is.read(buf)) != -1) {
							fileOutputStream.write(buf, 0, ch);
							count += ch;

							pBar.setProgress(count);
						}
						is.close();
					}
					fileOutputStream.flush();
					if (fileOutputStream != null) {
						fileOutputStream.close();
					}
					// Completion and every exception path hand off to methods that post to
					// mHandler, so dialog and activity calls leave the worker thread.
					down();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					downFailed();
				} catch (IOException e) {
					e.printStackTrace();
					downFailed();
				} catch (Exception e) {
					e.printStackTrace();
					downFailed();
				}
			}
		}.start();
	}

	/**
	 * 下载完后更新
	 */
	public void down() {
		// Posted so that cancelling pBar and starting the installer run on the handler's main
		// thread.
		mHandler.post(new Runnable() {
			public void run() {
				pBar.cancel();
				update();
			}
		});

	}

	/**
	 * 下载失败
	 */
	public void downFailed() {
		mHandler.post(new Runnable() {
			public void run() {
				pBar.cancel();
				AppToast.showShortText(MainActivity.this, "下载失败，请检查网络，稍后再试！");
			}
		});
	}

	/**
	 * 下载完后更新
	 */
	public void update() {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK is set on the installer intent; finish then closes this screen after the
		// installer is launched.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(Environment
						.getExternalStorageDirectory(), UPDATE_SAVENAME)),
				"application/vnd.android.package-archive");
		startActivity(intent);
		finish();
	}


	/**
	 * 获取当前客户端版本信息
	 */
	public static int getVerCode(Context context) {
		// Returns -1 when the package lookup fails.
		int verCode = -1;
		try {
			verCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, e.getMessage());
		}
		return verCode;
	}

	public static String getVerName(Context context) {
		// Starts as "" and is returned unchanged on lookup failure, which makes the version
		// comparison in initAppVersion unequal and triggers the prompt.
		String verName = "";
		try {
			verName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, e.getMessage());
		}
		return verName;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_login:		
				// The typed text replaces the code field before the task starts, because
				// GetDataThread reads the field rather than a parameter.
				code = mEdtNumId.getText().toString();
				if(TextUtils.isEmpty(code)) {
					AppToast.showShortText(this, "请输入验证码！");
					return;
				}
				new GetDataThread(mHandler).execute();
				break;
			case R.id.tuichu:
				// The onCancel callback is the one that starts ResetCodeThread; onConfirm only
				// dismisses the dialog.
				AppToast.show(context, "提示", "是否注销帐号？", "取消", "确定", new AppToast.OnDialogClickListener(){
					@Override
					public void onConfirm() {

						AppToast.dismissDialog();
					}
					@Override
					public void onCancel() {
						new ResetCodeThread().execute();
					}

				});
				break;
			// These ids lead to the same navigation as grid positions 0 to 3.
			case R.id.btn_add_product:

				goRelaseProduct();
				break;
			case R.id.btn_manager_product:
				goProductDetail();

				break;
			case R.id.btn_warehousing:
				goWareHouse();
				break;
			case R.id.btn_browse_shop:
				goBrowerShop();
				break;
		}
	}
	
	/**
	 * Serves four fixed tiles, inflating a new view on every call without reusing convertView;
	 * items and ids are unused.
	 */
	private class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return 4;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			//1,加载布局文件
			View view = View.inflate(getApplicationContext(),
					R.layout.select_image, null);
			//2，找到控件设置数据
			ImageView image = (ImageView) view.findViewById(R.id.iv_braeclet);
			image.setImageResource(photo[position]);

			return view;
		}
	}
	
	/**
	 * Logout task. It has no handler constructor, unlike the other two. The network step returns
	 * "0" whenever any result is parsed; real success is checked again in handleResult through
	 * isSuccess.
	 */
	private class ResetCodeThread extends NetAsyncTask {
		JsonResult result;

		
		@Override
		protected String handleNetworkProcess(String... params) throws Exception {
			// The loading indicator started here is stopped first thing in handleResult.
			HLoading.StartLoading(context, "注销中...");
			Map<String, String> paramPairs = new HashMap<String, String>();			
			paramPairs.put("action", "reset-code");
			paramPairs.put("code", code);
			result = httptask.getRequestbyGET(FunctionOfUrl.Function.RESET_CODE,
					paramPairs);
			if (result != null)
				return "0";
			else
				return "1";
		}
		@Override
		protected void handlePreExecute() {			
			
		}
		@Override
		protected void handleResult() {
			HLoading.StopLoading(context);
			if (result != null && result.isSuccess()){
			
				
				// After stored values are cleared and the login form is shown again, the go*
				// methods stop navigating.
				AppDataKeeper.clear(MainActivity.this);				
				mEdtNumId.setText("");
				mLayoutLogin.setVisibility(View.VISIBLE);
				mTvCode.setVisibility(View.GONE);
				btu_tuichu.setVisibility(View.GONE);
			}else {
				
				HToast.makeToast(context, "注销失败，请检查网络，稍后再试！");
			}
		}

	}
	
	private class GetDataThread extends NetAsyncTask {

		JsonResult result;

		public GetDataThread(Handler uiHandler) {
			super(uiHandler);
			setDialogId(0);

		}

		@Override
		protected String handleNetworkProcess(String... params) throws Exception {
			HLoading.StartLoading(context, "正在登录...");
			Map<String, String> paramPairs = new HashMap<String, String>();
			paramPairs.put("action", "random-code");
			paramPairs.put("code", code);
			// Login uses POST; on success handleResult saves company id, code and company, then
			// chains GetUserIdThread.
			result = httptask.getRequestbyPOST(
					FunctionOfUrl.Function.GET_CODE, paramPairs);
			if (result != null)
				return "0";
			else
				return "1";

		}

		@Override
		protected void handlePreExecute() {
			
		}

		@Override
		protected void handleResult() {
			HLoading.StopLoading(context);
			if (result != null && result.isSuccess()) {

				companyId = result.getCompanyid();
				company = result.getCompany();
				AppDataKeeper.writeCompanyid(MainActivity.this, companyId);
				AppDataKeeper.writeCode(MainActivity.this, code);
				AppDataKeeper.writeCompany(MainActivity.this, company);
				mLayoutLogin.setVisibility(View.GONE);
				mTvCode.setText("验证码:"+code);
				mTvCode.setVisibility(View.VISIBLE);
				btu_tuichu.setVisibility(View.VISIBLE);
				new GetUserIdThread(mHandler).execute();
			} else {
				// A null result produces no toast, so a network failure only stops the loading
				// indicator.
				if (result != null)
					AppToast.showShortText(MainActivity.this, result.getMessage());
			}
		}

	}
	
	private class GetUserIdThread extends NetAsyncTask {
		UserIdResult result;

		public GetUserIdThread(Handler uiHandler) {
			super(uiHandler);
			setDialogId(0);

		}

		@Override
		protected String handleNetworkProcess(String... params) throws Exception {
			Map<String, String> paramPairs = new HashMap<String, String>();
			paramPairs.put("action", "get-zd-admin");
			paramPairs.put("vc", code);
			// The cast relies on the GET_USERID request producing a UserIdResult.
			result = (UserIdResult) httptask.getRequestbyGET(
					FunctionOfUrl.Function.GET_USERID, paramPairs);
			if (result != null)
				return "0";
			else
				return "1";

		}

		@Override
		protected void handlePreExecute() {
			
		}

		@Override
		protected void handleResult() {
			
			// Only a successful response overwrites the stored user id; otherwise the previous
			// value stays.
			if (result != null && result.isSuccess()) {
				AppDataKeeper.writeUserID(MainActivity.this, result.getID());
			}
		}

	}	
	
    /**
     * Login-layout visibility serves as the logged-in check; string concatenation turns a null
     * companyId into the text "null" in the URL.
     */
    private synchronized void goProductDetail() {
    	if(mLayoutLogin.getVisibility() != View.VISIBLE){
			String url = "http://api.shop.example/qgqx/pro_manager.aspx?from=upload_product&companyid="
					+ companyId + "&vc=" + code;
			Intent intent = new Intent(this, DetailActivity.class);
			intent.putExtra("url", url);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in,
                    R.anim.push_left_out);
		} 	
    }
    
    private synchronized void goRelaseProduct() {
    	if(mLayoutLogin.getVisibility() != View.VISIBLE){
    		//发布产品	
    		Intent intent = new Intent(this, RelaseProductActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in,
                    R.anim.push_left_out);
		} 	
    }

    private synchronized void goWareHouse() {
		if (mLayoutLogin.getVisibility() != View.VISIBLE) {
			// 出入库管理
			Intent intent = new Intent(this, CaptureActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
		}
	}
    
    private synchronized void goBrowerShop() {
    	if(mLayoutLogin.getVisibility() != View.VISIBLE){
    		Intent intent = new Intent(this, WebviewActivity.class);
    		String url = "http://fenxiao.shop.example?cid=13&userid=";
			// Appends the user id stored by GetUserIdThread; if none has been stored yet, the URL
			// ends with whatever readUserId returns.
			intent.putExtra("url", url + AppDataKeeper.readUserId(context));
			intent.putExtra("title", "浏览店铺");
			intent.putExtra("mode", 0);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
		}
	}
    
}
