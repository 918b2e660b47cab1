/*
 * Home screen that gates two actions behind an entered id. onCreate wires the views and prefills
 * the field with the id stored through AppDataKeeper. Pressing login stores the typed id and hides
 * the login layout. Only when that layout is not visible do the add and manage buttons open their
 * screens, and the manage screen gets a URL carrying the id. The layout's visibility is the only
 * login state kept.
 */
package com.landavia.zbq;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landavia.zbq.activity.BaseActivity;
import com.landavia.zbq.activity.DetailActivity;
import com.landavia.zbq.activity.RelaseProductActivity;
import com.landavia.zbq.utils.AppDataKeeper;
import com.landavia.zbq.utils.AppToast;

public class MainActivity extends BaseActivity implements View.OnClickListener {

	private Button mBtnAdd;
	private Button mBtnManager;
	private Button mBtnLogin;
	private LinearLayout mLayoutLogin;
	private EditText mEdtNumId;
	
	/**
	 * Starts as the stored id and is replaced by the field text on every login press; the manage
	 * URL is built from whichever value is current.
	 */
	private String openId=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		mLeftBtn = (ImageView) findViewById(R.id.titleLeftBtn);
		mRightBtn = (ImageView) findViewById(R.id.titleRightBtn);
		mLeftBtn.setVisibility(View.INVISIBLE);
		mTitle = (TextView) findViewById(R.id.title);
		mBtnAdd = (Button) findViewById(R.id.btn_add_product);
		mBtnManager = (Button) findViewById(R.id.btn_manager_product);
		mBtnLogin = (Button) findViewById(R.id.btn_login);
		mLayoutLogin = (LinearLayout) findViewById(R.id.layout_login);
		mEdtNumId = (EditText) findViewById(R.id.edt_numId);
		
		mTitle.setText("账号");
		mBtnAdd.setOnClickListener(this);
		mBtnManager.setOnClickListener(this);
		mBtnLogin.setOnClickListener(this);
		openId = AppDataKeeper.readCompanyid(this);
		// A null or empty stored id leaves the field untouched; prefilling never hides the login
		// layout.
		if (!TextUtils.isEmpty(openId)) {
			mEdtNumId.setText(openId);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			openId = mEdtNumId.getText().toString();
			if (TextUtils.isEmpty(openId)) {
				AppToast.showShortText(this, "请输入验证码！");
			}
			else {
				// Stored before hiding so the next onCreate can prefill it; hiding the layout is
				// what unlocks the other two buttons.
				AppDataKeeper.writeCompanyid(this, openId);
				mLayoutLogin.setVisibility(View.GONE);
			}
			break;
		case R.id.btn_add_product:
			// While the login layout is shown, these taps do nothing and show no message.
			if (mLayoutLogin.getVisibility() != View.VISIBLE) {
				Intent intent = new Intent(this, RelaseProductActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.btn_manager_product:
			if (mLayoutLogin.getVisibility() != View.VISIBLE) {
				// Uri.encode escapes the id so it cannot break the query, e.g. "a b&c" becomes
				// "a%20b%26c".
				String url = "http://api.vendor.example/app/pro_manager.aspx?openid=" + Uri.encode(openId);
				Intent intent = new Intent(this, DetailActivity.class);
				intent.putExtra("url", url);
				startActivity(intent);
			}
			
			break;
		default:
			break;
		}
	}

}
