package com.landavia.zbq;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.landavia.zbq.activity.Activity_loading;
import com.landavia.zbq.activity.CaptureActivity;
import com.landavia.zbq.activity.ScanHistoryActivity;
import com.landavia.zbq.activity.WebviewActivity;
import com.landavia.zbq.ui.HListView;
import com.landavia.zbq.utils.AppDataKeeper;
import com.landavia.zbq.utils.HLoading;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WarehouseTest extends AppTestCase {

	@Test
	public void aScannedCodeIsShownAndAddedToTheHistoryOnce() throws Exception {
		logIn();
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
		Camera camera = openCamera((FrameLayout) capture.findViewById(R.id.fl_scan));
		showQrCode(camera, "10000001");
		assertEquals("10000001", ((TextView) capture.findViewById(R.id.tv_scantext)).getText().toString());
		showQrCode(camera, "10000001");
		showQrCode(camera, "20000001");
		assertEquals("10000001,20000001,", AppDataKeeper.readScanDataHisTory(app, "1001"));
		capture.findViewById(R.id.btn_canxun_all).performClick();
		assertEquals(ScanHistoryActivity.class.getName(), shadowOf(capture).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void takingOutNeedsAScanAndIsRefusedTheSecondTime() throws Exception {
		logIn();
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
		capture.findViewById(R.id.btu_chuku).performClick();
		assertEquals("请先扫描产品二维码", ShadowToast.getTextOfLatestToast());
		showQrCode(openCamera((FrameLayout) capture.findViewById(R.id.fl_scan)), "20000001");
		capture.findViewById(R.id.btu_chuku).performClick();
		waitFor(() -> "出库成功".equals(ShadowToast.getTextOfLatestToast()));
		capture.findViewById(R.id.btu_chuku).performClick();
		waitFor(() -> "出库失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	private static ListAdapter rows(ScanHistoryActivity history) {
		HListView list = history.findViewById(R.id.listview);
		return list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	@Test
	public void theHistoryListsNewestFirstAndDeletesCheckedRows() {
		logIn();
		AppDataKeeper.writeScanDataHisTory(app, "10000001,20000001,", "1001");
		ScanHistoryActivity history = Robolectric.buildActivity(ScanHistoryActivity.class).setup().get();
		waitFor(() -> rows(history) != null);
		HListView list = history.findViewById(R.id.listview);
		View newest = rows(history).getView(0, null, list);
		assertEquals("示例玉雕", ((TextView) newest.findViewById(R.id.tv_scanname)).getText().toString());
		assertEquals("20000001", ((TextView) newest.findViewById(R.id.tv_scanqrcode)).getText().toString());
		assertEquals("在库", ((TextView) newest.findViewById(R.id.tv_iswave)).getText().toString());

		newest.performClick();
		Intent page = shadowOf(history).getNextStartedActivity();
		assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://shop.example/default.aspx?key=goods&userid=1001&id=502&cid=13", page.getStringExtra("url"));

		View delete = history.findViewById(R.id.titleRightBtn);
		assertTrue(delete.getVisibility() != View.VISIBLE);
		newest.findViewById(R.id.checkbox).performClick();
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 确定
		waitFor(() -> rows(history).getCount() == 1);
		assertEquals("10000001,", AppDataKeeper.readScanDataHisTory(app, "1001"));
	}

	@Test
	public void noHistoryShowsTheNoResultView() {
		logIn();
		ScanHistoryActivity history = Robolectric.buildActivity(ScanHistoryActivity.class).setup().get();
		assertEquals(View.VISIBLE, history.findViewById(R.id.ll_no_result).getVisibility());
		assertTrue(shadowOf(history).getNextStartedActivity() == null);
	}

	@Test
	public void theLoadingScreenShowsChangesAndClosesItsText() {
		Activity_loading loading = Robolectric.buildActivity(Activity_loading.class,
				new Intent(app, Activity_loading.class).putExtra("text", "正在登录...")).setup().get();
		TextView text = loading.findViewById(R.id.tv_loading);
		assertEquals("正在登录...", text.getText().toString());
		app.sendBroadcast(new Intent(Activity_loading.MESSAGE_RECEIVED_ACTION).putExtra("text", "上传中"));
		waitFor(() -> "上传中".equals(text.getText().toString()));
		HLoading.StopLoading(app);
		waitFor(loading::isFinishing);
	}
}
