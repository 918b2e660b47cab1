package com.landavia.zbq;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landavia.zbq.activity.DetailActivity;
import com.landavia.zbq.activity.RelaseProductActivity;
import com.landavia.zbq.activity.WebviewActivity;
import com.landavia.zbq.utils.Constant;
import com.landavia.zbq.view.PopupWindowShare;
import com.landavia.zbq.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebTest extends AppTestCase {

	private static final String MANAGE = "http://api.shop.example/qgqx/pro_manager.aspx?from=upload_product&companyid=13&vc=123456";

	@Test
	public void theManagementPageRoutesItsLinks() {
		logIn();
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
				new Intent(app, DetailActivity.class).putExtra("url", MANAGE)).setup().get();
		WebView web = detail.findViewById(R.id.webview);
		ShadowWebView page = shadowOf(web);
		assertEquals(MANAGE, page.getLastLoadedUrl());
		assertEquals("产品管理", ((TextView) detail.findViewById(R.id.title)).getText().toString());

		page.getWebViewClient().shouldOverrideUrlLoading(web, "jumptoproductaction:ItemUrl=http://shop.example/p.aspx?id=77");
		Intent product = shadowOf(detail).getNextStartedActivity();
		assertEquals(WebviewActivity.class.getName(), product.getComponent().getClassName());
		assertEquals("http://shop.example/default.aspx?key=goods&userid=1001&id=77", product.getStringExtra("url"));
		assertEquals(1, product.getIntExtra("mode", 0));

		page.getWebViewClient().shouldOverrideUrlLoading(web, "editproductaction:productid=42");
		Intent edit = shadowOf(detail).getNextStartedActivity();
		assertEquals(RelaseProductActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals(42, edit.getIntExtra("productid", 0));

		page.getWebViewClient().shouldOverrideUrlLoading(web, "http://api.shop.example/qgqx/list.aspx?p=2");
		assertEquals("http://api.shop.example/qgqx/list.aspx?p=2&vc=123456", page.getLastLoadedUrl());
		page.getWebViewClient().shouldOverrideUrlLoading(web, "http://api.shop.example/qgqx/list.aspx");
		assertEquals("http://api.shop.example/qgqx/list.aspx?vc=123456", page.getLastLoadedUrl());

		detail.findViewById(R.id.titleRightBtn).performClick();
		assertEquals(1, page.getReloadInvocations());
		detail.findViewById(R.id.titleLeftBtn).performClick();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void aProductPageShowsItsTitleHidesThePageHeaderAndShares() {
		String url = "http://shop.example/default.aspx?key=goods&userid=1001&id=501";
		WebviewActivity browse = Robolectric.buildActivity(WebviewActivity.class, new Intent(app, WebviewActivity.class)
				.putExtra("url", url).putExtra("title", "产品浏览").putExtra("mode", 1)).setup().get();
		WebView web = browse.findViewById(R.id.webview);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		assertEquals("产品浏览", ((TextView) browse.findViewById(R.id.title)).getText().toString());
		shadowOf(web).getWebViewClient().onPageFinished(web, url);
		assertEquals(Constant.HIDEHEADJS, shadowOf(web).getLastLoadedUrl());

		browse.findViewById(R.id.titleRightBtn).performClick();
		PopupWindow sheet = shadowOf(app).getLatestPopupWindow();
		assertTrue(sheet instanceof PopupWindowShare && sheet.isShowing());
		browse.findViewById(R.id.titleLeftBtn).performClick();
		assertTrue(browse.isFinishing());
	}

	@Test
	public void theShopPageHasNoShareButton() {
		WebviewActivity browse = Robolectric.buildActivity(WebviewActivity.class, new Intent(app, WebviewActivity.class)
				.putExtra("url", "http://fenxiao.shop.example?cid=13&userid=1001").putExtra("mode", 0)).setup().get();
		assertFalse(browse.findViewById(R.id.titleRightBtn).isShown());
	}

	private static GridView sheet(Activity activity, boolean isLaugh) {
		PopupWindowShare share = new PopupWindowShare(activity, WXAPIFactory.createWXAPI(activity, Constant.ZBQ_WX_APPID, false),
				"/sdcard/p.png", "钻戒", "好看的钻戒", "http://shop.example/p", isLaugh, null);
		return share.getContentView().findViewById(R.id.gridview);
	}

	@Test
	public void theShareSheetCopiesAndSendsToWeChat() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		GridView grid = sheet(activity, false);
		assertEquals(3, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("好看的钻戒", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("已成功复制内容到粘贴板", ShadowToast.getTextOfLatestToast());

		for (int position = 1; position <= 2; position++) {
			sheet(activity, false).performItemClick(null, position, position);
			Intent wechat = shadowOf(activity).getNextStartedActivity();
			assertEquals(WXAPIFactory.WECHAT_PACKAGE, wechat.getPackage());
			assertEquals("http://shop.example/p", wechat.getStringExtra("wx_webpage_url"));
			assertEquals("钻戒", wechat.getStringExtra("wx_title"));
			assertEquals(position - 1, wechat.getIntExtra("wx_scene", -1));
		}
	}

	@Test
	public void aLaughSheetAlsoSendsMessages() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		GridView grid = sheet(activity, true);
		assertEquals(5, grid.getAdapter().getCount());
		grid.performItemClick(null, 2, 2);
		assertEquals("钻戒，好看的钻戒", shadowOf(activity).getNextStartedActivity().getStringExtra("wx_title"));
		grid.performItemClick(null, 3, 3);
		Intent picture = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, picture.getAction());
		assertEquals("/sdcard/p.png", ((android.net.Uri) picture.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		grid.performItemClick(null, 4, 4);
		Intent text = shadowOf(activity).getNextStartedActivity();
		assertEquals("smsto:", text.getDataString());
		assertEquals("好看的钻戒", text.getStringExtra("sms_body"));
	}

	private static WXEntryActivity answer(Intent intent) {
		return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
	}

	@Test
	public void weChatsAnswersEachGiveTheirToastAndClose() {
		Intent auth = new Intent().putExtra(BaseResp.KEY_ERR_CODE, BaseResp.ErrCode.ERR_OK).putExtra(SendAuth.Resp.KEY_CODE, "c0de");
		assertTrue(answer(auth).isFinishing());
		assertEquals("\u6388\u6743\u767b\u5f55\u6210\u529f", ShadowToast.getTextOfLatestToast());
		int[] codes = { BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED,
				BaseResp.ErrCode.ERR_SENT_FAILED };
		String[] toasts = { "\u5206\u4eab\u6210\u529f", "\u53d6\u6d88\u6210\u529f", "\u8ba4\u8bc1\u5931\u8d25", "\u5206\u4eab\u5931\u8d25" };
		for (int i = 0; i < codes.length; i++) {
			assertTrue(answer(new Intent().putExtra(BaseResp.KEY_ERR_CODE, codes[i])).isFinishing());
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void aRequestFromWeChatIsLoggedAndAnEmptyIntentIgnored() {
		WXEntryActivity request = answer(new Intent().putExtra(BaseReq.KEY_TYPE, 4));
		assertFalse(request.isFinishing());
		assertTrue(ShadowLog.getLogsForTag("WXEntryActivity").stream()
				.anyMatch(log -> "COMMAND_SHOWMESSAGE_FROM_WX".equals(log.msg)));
		assertFalse(answer(new Intent()).isFinishing());
	}
}
