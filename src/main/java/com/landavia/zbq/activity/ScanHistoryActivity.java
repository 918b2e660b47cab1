/*
 * Shows the signed-in user's scan history, stored locally as a comma-terminated list of QR codes.
 * init reads that list and sends it in a single POST through GetDataThread; handleResult then
 * fills scanlist and shows it in reverse server order. Checking rows updates the shared counter
 * sum, which shows or hides the delete button. Confirming delete removes the checked entries,
 * rewrites the stored list and refreshes the adapter. Tapping a row opens the product page in
 * WebviewActivity.
 */
package com.landavia.zbq.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.landavia.zbq.R;
import com.landavia.zbq.entity.ScanEntity;
import com.landavia.zbq.json.ScanInfoResult;
import com.landavia.zbq.net.FunctionOfUrl;
import com.landavia.zbq.net.NetAsyncTask;
import com.landavia.zbq.ui.HListView;
import com.landavia.zbq.utils.AppDataKeeper;
import com.landavia.zbq.utils.AppToast;
import com.landavia.zbq.utils.HLoading;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanHistoryActivity extends Activity implements View.OnClickListener,
		HListView.IHListViewListener {

	private Context context;
	private ImageView titleLeftBtn;
	private ImageView titleRightBtn;
	private TextView title;
	private HListView listview;
	private LinearLayout ll_no_result;
	private String userid;

	/**
	 * Replaced wholesale by the server list; it stays reversed while displayed.
	 */
	private List<ScanEntity> scanlist = new ArrayList<ScanEntity>();
	private String scandata;
	/**
	 * Number of checked rows, changed only by checkbox clicks and the delete pass; the delete
	 * button is visible exactly while it is above zero.
	 */
	private int sum = 0;
	private Myadapter adapter;
	/**
	 * It adds nothing beyond the base handler; it exists only to be passed to NetAsyncTask.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scanhistory);

		context = this;
		init();
	}

	private void init() {
		userid = AppDataKeeper.readUserId(context);
		titleLeftBtn = (ImageView) findViewById(R.id.titleLeftBtn);
		titleRightBtn = (ImageView) findViewById(R.id.titleRightBtn);
		titleRightBtn.setImageResource(R.drawable.button_delete_red);
		title = (TextView) findViewById(R.id.title);
		listview = (HListView) findViewById(R.id.listview);
		ll_no_result = (LinearLayout) findViewById(R.id.ll_no_result);

		title.setText("扫描记录");
		titleLeftBtn.setOnClickListener(this);
		titleRightBtn.setOnClickListener(this);
		// Only load-more is turned on, yet onRefresh and onLoadMore are empty, so neither gesture
		// loads data.
		listview.setPullRefreshEnable(false);
		listview.setPullLoadEnable(true);
		listview.setHListViewListener(this);

		listview.mHeaderView.setHeadLoad(true);

		scandata = AppDataKeeper.readScanDataHisTory(context, userid);
		if (scandata != null && scandata.length() > 0) {
			// Each stored code ends with a comma (see the rewrite in onCancel), so the last one is
			// stripped: "A,B," becomes "A,B", sent as the qrcode parameter.
			scandata = scandata.substring(0, scandata.length() - 1);
			new GetDataThread(mHandler).execute(scandata);
		} else {
			// With no stored history, no request is made and the empty-result view is shown.
			ll_no_result.setVisibility(View.VISIBLE);
		}

	}

	private class GetDataThread extends NetAsyncTask {

		ScanInfoResult result;

		public GetDataThread(Handler uiHandler) {
			super(uiHandler);
			setDialogId(1);
		}

		@Override
		protected void handlePreExecute() {

		}

		@Override
		protected String handleNetworkProcess(String... arg) throws Exception {

			// The loading indicator started here is stopped at the start of handleResult.
			HLoading.StartLoading(context, "正在加载...");
			Map<String, String> params = new HashMap<String, String>();
			params.put("action", "get-productinfo-by-qrcode");
			params.put("qrcode", arg[0]);
			params.put("vc", AppDataKeeper.readCode(context));
			result = (ScanInfoResult) httptask.getRequestbyPOST(
					FunctionOfUrl.Function.GET_PRODUCTINFO_BY_QRCODE, params);

			// "0" signals that a response object was parsed and "1" that none was; isSuccess is
			// checked later in handleResult.
			return result != null ? "0" : "1";
		}

		@Override
		protected void handleResult() {
			HLoading.StopLoading(context);
			// A null result shows nothing, not even the empty view; only a parsed but unsuccessful
			// result gets the toast.
			if (result != null&&result.isSuccess()) {
				scanlist = result.getList();
				// The delete code reverses back before writing, so the stored order keeps the
				// server order while the screen shows it flipped.
				Collections.reverse(scanlist);
				adapter = new Myadapter();
				listview.setAdapter(adapter);

			}else if(result != null){
				AppToast.showShortText(context, "网络异常，请连接网络再试一遍");
			}
		}
	}

	public class Myadapter extends BaseAdapter {

		@Override
		public int getCount() {
			return scanlist.size();
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = null;
			View view;
			if (convertView == null) {
				holder = new Holder();
				view = View.inflate(context, R.layout.scaninfo_items, null);
				holder.photo = (ImageView) view.findViewById(R.id.iv_photo);
				holder.tv_scanname = (TextView) view
						.findViewById(R.id.tv_scanname);
				holder.tv_scanprice = (TextView) view
						.findViewById(R.id.tv_scanprice);
				holder.tv_scanqrcode = (TextView) view
						.findViewById(R.id.tv_scanqrcode);

				holder.tv_iswave = (TextView) view.findViewById(R.id.tv_iswave);
				holder.checkbox = (CheckBox) view.findViewById(R.id.checkbox);
				holder.iv_del = (ImageView) view.findViewById(R.id.iv_del);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (Holder) view.getTag();
			}
			// scanlist.get(position) runs before the size check, so that check can never be what
			// stops an empty list.
			if (scanlist.get(position) != null && scanlist.size() > 0) {
				holder.index = position;
				
				Glide.with(getApplicationContext()).load(scanlist.get(position).getHomeImg()).centerCrop()
						.placeholder(R.drawable.default_product).into(holder.photo);
				
				holder.tv_scanname.setText(scanlist.get(position).getName());
				holder.tv_scanprice.setText(scanlist.get(position)
						.getDiscountPrice() + "" + "0");
				holder.tv_scanqrcode.setText(scanlist.get(position).getQrcode());
				holder.tv_iswave.setText(scanlist.get(position).getOutState());
				CheckBox checkbox = holder.checkbox;
				checkbox.setChecked(scanlist.get(position).isIschecked());
				// The tag is the entity itself, so the click updates the row's current item after
				// recycling, and the stored flag restores the box on rebind.
				checkbox.setTag(scanlist.get(position));
				checkbox.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ScanEntity tag = (ScanEntity) v.getTag();
						// The box has already toggled when onClick runs, so isChecked gives the
						// new state.
						boolean checked = checkbox.isChecked();
						tag.setIschecked(checkbox.isChecked());
						if (checked) {
							sum++;
						} else {
							sum--;
						}
						if (sum>0) {
							titleRightBtn.setVisibility(View.VISIBLE);
						} else {
							titleRightBtn.setVisibility(View.INVISIBLE);
						}
						System.out.println("sum:" + sum);
					}
				});

				// The row's tag is the holder, whose index is refreshed on every bind, so the
				// click resolves the product currently shown.
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Holder clicked = (Holder) v.getTag();
						Intent intent = new Intent(context,
								WebviewActivity.class);
						String productId = scanlist.get(clicked.index).getID();
						String userId = AppDataKeeper.readUserId(context);
						// The product page URL is built from the stored user id and the product
						// id; the same id is also passed as "productid".
						String url = "http://shop.example/default.aspx?key=goods&userid="
								+ userId + "&id=" + productId + "&cid=13";
						intent.putExtra("url", url);
						intent.putExtra("title", "产品浏览");
						intent.putExtra("mode", 1);
						intent.putExtra("productid", productId);

						startActivity(intent);
						overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
					}
				});
			}
			return view;
		}

	}

	private class Holder {
		ImageView photo;
		TextView tv_scanname;
		TextView tv_scanprice;
		TextView tv_iswave;
		TextView tv_scanqrcode;
		CheckBox checkbox;
		ImageView iv_del;
		int index;

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		switch (id) {
		case R.id.titleLeftBtn:
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		case R.id.titleRightBtn:
			AppToast.show(context, "提示","是否删除所选项？" , "取消", "确定",
					new AppToast.OnDialogClickListener() {
						@Override
						public void onConfirm() {
							AppToast.dismissDialog();
						}
						@Override
						public void onCancel() {

							// Removing at i shifts the next row into slot i, which the for loop
							// then skips, so whole passes repeat until sum reaches zero.
							while (sum > 0) {
								for (int i = 0; i < scanlist.size(); i++) {
									if (scanlist.get(i).isIschecked()) {
										scanlist.remove(i);
										sum--;
									}
								}
							}
							if (sum == 0) {
								titleRightBtn.setVisibility(View.INVISIBLE);
							}
							if(scanlist.size()==0){
								ll_no_result.setVisibility(View.VISIBLE);
							}
							// The list is reversed back to server order so the rewritten history
							// keeps its stored order, each code followed by a comma.
							Collections.reverse(scanlist);
							scandata = "";
							for (int i = 0; i < scanlist.size(); i++) {
								scandata += scanlist.get(i).getQrcode() + ",";
							}

							AppDataKeeper.writeScanDataHisTory(context,
									scandata, userid);
							// The order is flipped again for display before the adapter is told to
							// refresh.
							Collections.reverse(scanlist);
							adapter.notifyDataSetChanged();
						}
					});

			break;

		}
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key-down of back finishes with the slide-right animation; the event still goes
		// on to the default dispatch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);

		}
		return super.dispatchKeyEvent(event);
	}
}
