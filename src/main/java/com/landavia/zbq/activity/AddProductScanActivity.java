/*
 * Lets the user collect product QR codes in one comma-separated text field. The field starts from
 * the caller's "qrcode" extra. A ScanPreview added to the capture frame reports each decode to
 * onDecoded, which appends only codes not already listed. The done button returns the trimmed
 * field as the "code" result, and the back button closes without setting a result.
 */
package com.landavia.zbq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.landavia.zbq.R;
import com.landavia.zbq.view.ScanPreview;

import java.util.Arrays;

/**
 * Scans the QR codes of a product: each newly decoded code is added to the "qrcode" list it was
 * opened with, and the done button returns the list as "code".
 */
public class AddProductScanActivity extends BaseActivity implements View.OnClickListener,
		ScanPreview.OnDecodeListener {

	/**
	 * Holds the codes as one comma-separated string that the user can also edit by hand; onDecoded
	 * and the done button both read it back from the view.
	 */
	private EditText edt_two_code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addproductscan);
		mLeftBtn = (ImageView) findViewById(R.id.titleLeftBtn);
		mTitle = (TextView) findViewById(R.id.title);
		mTitle.setText(R.string.title_scan);
		mLeftBtn.setOnClickListener(this);
		findViewById(R.id.btn_done).setOnClickListener(this);
		edt_two_code = (EditText) findViewById(R.id.edt_two_code);
		edt_two_code.setText(getIntent().getStringExtra("qrcode"));
		((FrameLayout) findViewById(R.id.capture_preview)).addView(new ScanPreview(this, this));
	}

	@Override
	public void onDecoded(String code) {
		String codes = edt_two_code.getText().toString().trim();
		// Splitting on commas compares whole entries, so with "A1,B2" a decoded "B" is still added
		// but "B2" is not; only the field as a whole is trimmed, so an entry typed with spaces
		// around it will not match.
		if (!Arrays.asList(codes.split(",")).contains(code)) {
			// The comma is left out when the field is empty or already ends in one: "" plus "A1"
			// gives "A1", and "A1," plus "B2" gives "A1,B2".
			edt_two_code.setText(TextUtils.isEmpty(codes) || codes.endsWith(",") ? codes + code : codes + "," + code);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_done:
				setResult(RESULT_OK, new Intent().putExtra("code", edt_two_code.getText().toString().trim()));
				finish();
				break;
			case R.id.titleLeftBtn:
				finish();
				break;
		}
	}
}
