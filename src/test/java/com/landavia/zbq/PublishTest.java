/*
 * Exercises publishing a product: the RelaseProductActivity form for new and edited products, its
 * input checks, the category wheel and its tags, the album, brand and scan screens, and a server
 * that cannot be reached. open logs in and waits until edt_product_type and edt_fenx_type are
 * filled, which shows the start-up requests were answered. Pickers are driven by taking the intent
 * the form started for a result and handing a result back with receiveResult. stored reads a
 * product back through HttpTask, so uploads are checked against what the server kept.
 */
package com.landavia.zbq;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landavia.zbq.activity.AddProductScanActivity;
import com.landavia.zbq.activity.AutoTestViewActivity;
import com.landavia.zbq.activity.RelaseProductActivity;
import com.landavia.zbq.activity.SDCardMedialFolderActivity;
import com.landavia.zbq.activity.SDCardMedialPreviewActivity;
import com.landavia.zbq.json.ProductParser;
import com.landavia.zbq.model.PhotoAibumEntity;
import com.landavia.zbq.model.PhotoItemEntity;
import com.landavia.zbq.net.FunctionOfUrl;
import com.landavia.zbq.net.HttpTask;
import com.landavia.zbq.utils.PathUtil;
import com.landavia.zbq.view.PredicateLayout;
import com.landavia.zbq.view.wheel.WheelView;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PublishTest extends AppTestCase {

	/**
	 * productid 0 gives an empty form for a new product; another id loads that product for
	 * editing.
	 */
	private RelaseProductActivity open(int productid) {
		logIn();
		RelaseProductActivity form = Robolectric.buildActivity(RelaseProductActivity.class,
				new Intent(app, RelaseProductActivity.class).putExtra("productid", productid)).setup().get();
		waitFor(() -> text(form, R.id.edt_product_type).length() > 0 && text(form, R.id.edt_fenx_type).length() > 0);
		return form;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/**
	 * Copies the one PNG from the server's files to the path under external storage, whatever its
	 * extension; Files.copy throws if the file exists, so each path can be used only once per
	 * test.
	 */
	private static File picture(String path) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), path);
		file.getParentFile().mkdirs();
		Files.copy(new File("stubs/server/501_0.png").toPath(), file.toPath());
		return file;
	}

	private static void addPictures(RelaseProductActivity form, String... paths) {
		GridView grid = form.findViewById(R.id.gv_images);
		// The last grid cell adds pictures; it must start the album picker, which is then answered
		// with the given paths.
		grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
		Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(SDCardMedialFolderActivity.class.getName(), pick.getComponent().getClassName());
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("images", paths));
	}

	/**
	 * A null message skips the toast check, for saves that succeed and answer with a dialog
	 * instead.
	 */
	private static void save(RelaseProductActivity form, String message) {
		form.findViewById(R.id.btn_save).performClick();
		if (message != null) {
			assertEquals(message, ShadowToast.getTextOfLatestToast());
		}
	}

	/**
	 * Only the start of the message is matched, and only the latest dialog counts, so an older
	 * dialog cannot satisfy the wait once a newer one is shown.
	 */
	private AlertDialog awaitDialog(String message) {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith(message));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Requests the product with the seed company id and code, so the asserts see what the server
	 * stored rather than what the form shows.
	 */
	private ProductParser.ProductResult stored(int productid) throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", "get-produdctinfo");
		params.put("productid", String.valueOf(productid));
		params.put("companyid", "13");
		params.put("vc", "123456");
		return (ProductParser.ProductResult) new HttpTask().getRequestbyGET(FunctionOfUrl.Function.GET_PRODUCT, params);
	}

	@Test
	public void aNewProductIsUploadedWithItsPicturesAndTheFormCleared() throws Exception {
		RelaseProductActivity form = open(0);
		type(form, R.id.edt_name, "新款金戒");
		type(form, R.id.edt_price, "2999");
		type(form, R.id.edt_saleprice, "2599");
		// The delivery field opens a dialog whose positive button sets the choice the test then
		// waits for.
		form.findViewById(R.id.edt_send).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "3个工作日内出货".equals(text(form, R.id.edt_send)));
		addPictures(form, picture("DCIM/Camera/a.jpg").getPath(), picture("DCIM/Camera/b.png").getPath());
		type(form, R.id.edt_scancode, "ZB0100");
		type(form, R.id.edt_product_git, "2");
		type(form, R.id.edt_pinpai_type, "银河");
		form.findViewById(R.id.edt_product_type).performClick();
		View wheel = shadowOf(app).getLatestPopupWindow().getContentView();
		// Moving the top wheel rebuilds the tags row, so the tag checked before the move is lost
		// and only the one checked after it reaches the labels stored below.
		ViewGroup tags = wheel.findViewById(R.id.ll_tags);
		((CheckBox) tags.getChildAt(2)).setChecked(true); // 首饰's 特价, hidden once 摆件 is shown
		((WheelView) wheel.findViewById(R.id.year)).setCurrentItem(1);
		((CheckBox) tags.getChildAt(0)).setChecked(true); // 摆件's 限量
		wheel.findViewById(R.id.submit).performClick();
		// Focus goes to the QR code field before the scan button is pressed, and the returned
		// codes end up there, as the stored QR codes show.
		form.findViewById(R.id.edt_two_code).requestFocus();
		form.findViewById(R.id.iv_scan).performClick();
		Intent scan = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(AddProductScanActivity.class.getName(), scan.getComponent().getClassName());
		shadowOf(form).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("code", "30000001,30000002"));

		// Next shows the second page with the save button and turns itself into the previous-step
		// button.
		form.findViewById(R.id.btn_next).performClick();
		assertEquals(View.VISIBLE, form.findViewById(R.id.btn_save).getVisibility());
		assertEquals("上一步", text(form, R.id.btn_next));
		save(form, null);
		awaitDialog("上传成功！").getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 继续上传
		waitFor(() -> text(form, R.id.edt_name).isEmpty());
		// Continuing clears the form: the picture grid is back to its one add cell and the save
		// button is hidden again.
		assertEquals(1, ((GridView) form.findViewById(R.id.gv_images)).getAdapter().getCount());
		assertEquals(View.GONE, form.findViewById(R.id.btn_save).getVisibility());

		// The new product is stored under id 503, the id this check reads.
		ProductParser.ProductResult saved = stored(503);
		assertEquals("新款金戒", saved.getName());
		assertEquals("ZB0100", saved.getBarCode());
		assertEquals(2999, saved.getSalePrice(), 0);
		assertEquals(2599, saved.getDiscountPrice(), 0);
		assertEquals(2, saved.getTypeID());
		// The checked tag is stored with a trailing comma.
		assertEquals("限量,", saved.getLabels());
		assertEquals(1, saved.getDiscountType());
		assertEquals("银河", saved.getBrand());
		assertEquals("30000001,30000002", saved.getProductQrCode());
		assertEquals(2, saved.getListPic().size());
	}

	@Test
	public void anEditedProductIsFilledFromTheServerAndSentBack() throws Exception {
		RelaseProductActivity form = open(501);
		waitFor(() -> "示例钻戒".equals(text(form, R.id.edt_name)));
		// When editing, the code and QR code fields are locked and filled from the server, and
		// prices come back as decimals: 1999 shows as 1999.0.
		assertFalse(form.findViewById(R.id.edt_scancode).isEnabled());
		assertFalse(form.findViewById(R.id.edt_two_code).isEnabled());
		assertEquals("10000001,10000002", text(form, R.id.edt_two_code));
		assertEquals("1999.0", text(form, R.id.edt_price));
		assertEquals("1799.0", text(form, R.id.edt_saleprice));
		assertEquals("首饰->戒指->钻戒", text(form, R.id.edt_product_type));
		// The grid's two cells are the product's one picture and the add cell, which is why the
		// saved edit holds one picture.
		assertEquals(2, ((GridView) form.findViewById(R.id.gv_images)).getAdapter().getCount());
		// the server's picture is cached, to be sent again with the edit
		File cached = new File(PathUtil.UPLOAD, "501_0.png");
		// The picture is cached asynchronously, so the save waits until the file exists.
		waitFor(cached::exists);

		type(form, R.id.edt_name, "示例钻戒二代");
		form.findViewById(R.id.btn_next).performClick();
		save(form, null);
		awaitDialog("上传成功！").getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 退出
		waitFor(form::isFinishing);
		ProductParser.ProductResult saved = stored(501);
		assertEquals("示例钻戒二代", saved.getName());
		assertEquals(1, saved.getListPic().size());
	}

	@Test
	public void aProductOfAShopWithNoCategoriesIsStillFilledIn() throws Exception {
		// With an empty category list the edited product must still load; the test builds the
		// activity itself because open waits for a category to appear.
		server.setCategories(new JSONArray());
		logIn();
		RelaseProductActivity form = Robolectric.buildActivity(RelaseProductActivity.class,
				new Intent(app, RelaseProductActivity.class).putExtra("productid", 501)).setup().get();
		waitFor(() -> "示例钻戒".equals(text(form, R.id.edt_name)));
	}

	@Test
	public void backAsksFirstAndLeavesOnlyOnExit() {
		RelaseProductActivity form = open(0);
		// Back is sent as a down and up pair; the form stays open and asks first.
		form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(form.isFinishing());
		awaitDialog("正在编辑的资料未保存").getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 退出
		waitFor(form::isFinishing);
	}

	/**
	 * Each save fixes the field last complained about and expects the next message, so the asserts
	 * follow the order in which the form checks its fields.
	 */
	@Test
	public void eachInputRuleFailsWithItsOwnMessage() throws Exception {
		RelaseProductActivity form = open(0);
		save(form, "请输入商品名！");
		// Thirty-one characters, one over the limit of thirty.
		type(form, R.id.edt_name, "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
		save(form, "名字不能超过30个汉字！");
		type(form, R.id.edt_name, "金戒");
		save(form, "请输入有效的编号,编号不能为空！");
		type(form, R.id.edt_scancode, "ZB0101");
		save(form, "请输入库存！");
		type(form, R.id.edt_product_git, "2");
		String category = text(form, R.id.edt_product_type);
		type(form, R.id.edt_product_type, "");
		save(form, "请选择分类！");
		type(form, R.id.edt_product_type, category);
		// A price of .5, with no digit before the point, is refused.
		type(form, R.id.edt_price, ".5");
		save(form, "请输入有效的价格！");
		type(form, R.id.edt_price, "100");
		save(form, "请选择图片！");
		addPictures(form, picture("DCIM/a.jpg").getPath());
		save(form, "请选择工期");
		type(form, R.id.edt_send, "3个工作日内出货");
		save(form, "请输入价格！");
		type(form, R.id.edt_saleprice, "90");
		// The letter fails the format check before the count is compared with the stock of 2.
		type(form, R.id.edt_two_code, "1234567a,12345678");
		save(form, "宝维码编码格式错误！");
		type(form, R.id.edt_two_code, "12345678");
		// One code against a stock of 2.
		save(form, "宝维码编码个数与库存不相等！");
		// The full-width comma is turned into a plain one, as the assert after the save shows,
		// before the short second code is reported.
		type(form, R.id.edt_two_code, "12345678，1234567");
		save(form, "第2个宝维码长度有误！");
		assertEquals("12345678,1234567", text(form, R.id.edt_two_code));
		// The trailing comma is removed before the check, which leaves two equal codes.
		type(form, R.id.edt_two_code, "12345678,12345678,");
		save(form, "宝维码编码有重复！");
		assertEquals("12345678,12345678", text(form, R.id.edt_two_code));
	}

	@Test
	public void theCategoryWheelFollowsADragAndShowsItsTags() {
		RelaseProductActivity form = open(0);
		form.findViewById(R.id.edt_product_type).performClick();
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		View content = popup.getContentView();
		// The popup is laid out at 480 px wide so the wheel rows get a height that the drag can be
		// measured against.
		content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		content.layout(0, 0, 480, content.getMeasuredHeight());
		WheelView year = content.findViewById(R.id.year);
		int row = year.getChildAt(0).getHeight();
		long now = SystemClock.uptimeMillis();
		year.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 3 * row, 0));
		// Moves up by one row height plus a pixel: (row + 1) / row truncates to 1, so the wheel
		// advances one item.
		year.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_MOVE, 10, 3 * row - row - 1, 0));
		year.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 10, 3 * row - row - 1, 0));
		assertEquals(1, year.getCurrentItem());
		PredicateLayout tags = content.findViewById(R.id.ll_tags);
		// The second category offers a single tag.
		assertEquals(1, tags.getChildCount());
		assertEquals("限量", ((CheckBox) tags.getChildAt(0)).getText().toString());
		content.findViewById(R.id.submit).performClick();
		// Submit joins the name shown on each wheel with ->.
		assertEquals("摆件->玉器->玉雕", text(form, R.id.edt_product_type));
		assertFalse(popup.isShowing());
	}

	@Test
	public void theCategoryWheelShowsTheLevelsEachCategoryHasAndKeepsCheckedTags() throws Exception {
		// The first category has no children or labels and the second has two levels below it, so
		// the lowest wheel must hide for the first and show for the second.
		server.setCategories(new JSONArray("[{\"ID\":3,\"Name\":\"礼品\"},{\"ID\":1,\"Name\":\"首饰\",\"LabelList\":\"新品,热销\","
				+ "\"children\":[{\"ID\":11,\"Name\":\"戒指\",\"children\":[{\"ID\":111,\"Name\":\"钻戒\"}]},"
				+ "{\"ID\":12,\"Name\":\"项链\",\"children\":[{\"ID\":121,\"Name\":\"银项链\"},{\"ID\":122,\"Name\":\"金项链\"}]}]}]"));
		RelaseProductActivity form = open(0);
		// A category with no children fills the field with its name alone.
		assertEquals("礼品", text(form, R.id.edt_product_type));
		form.findViewById(R.id.edt_product_type).performClick();
		View content = shadowOf(app).getLatestPopupWindow().getContentView();
		WheelView year = content.findViewById(R.id.year);
		View day = content.findViewById(R.id.day);
		year.setCurrentItem(1);
		assertEquals(View.VISIBLE, day.getVisibility());
		CheckBox tag = (CheckBox) ((ViewGroup) content.findViewById(R.id.ll_tags)).getChildAt(0);
		tag.setChecked(true);
		((WheelView) content.findViewById(R.id.month)).setCurrentItem(1);
		// A checked tag survives a move of the middle wheel.
		assertTrue(tag.isChecked());
		content.findViewById(R.id.submit).performClick();
		// Item 1 of the middle wheel is the second child, and the lowest wheel shows that child's
		// first child.
		assertEquals("首饰->项链->银项链", text(form, R.id.edt_product_type));

		year.setCurrentItem(0);
		// Returning to the childless category hides the lowest wheel again.
		assertEquals(View.GONE, day.getVisibility());
	}

	@Test
	public void tagsWrapToANewRowWhenTheRowIsFull() {
		RelaseProductActivity form = open(0);
		form.findViewById(R.id.edt_product_type).performClick();
		View content = shadowOf(app).getLatestPopupWindow().getContentView();
		PredicateLayout tags = content.findViewById(R.id.ll_tags);
		int unbounded = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		// Measured first at 1000 px for the height of one row, then at exactly the width of two
		// tags with their right margins, so the third tag must wrap.
		tags.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), unbounded);
		int oneRow = tags.getMeasuredHeight();
		View first = tags.getChildAt(0);
		// room for two tags with their right margins
		int narrow = tags.getPaddingLeft() + tags.getPaddingRight()
				+ 2 * (first.getMeasuredWidth() + ((ViewGroup.MarginLayoutParams) first.getLayoutParams()).rightMargin);
		tags.measure(View.MeasureSpec.makeMeasureSpec(narrow, View.MeasureSpec.EXACTLY), unbounded);
		tags.layout(0, 0, narrow, tags.getMeasuredHeight());
		// The default category brings three tags, two per row at this width.
		assertEquals(3, tags.getChildCount());
		assertTrue(tags.getMeasuredHeight() > oneRow);
		assertEquals(tags.getChildAt(0).getTop(), tags.getChildAt(1).getTop());
		assertTrue(tags.getChildAt(2).getTop() > tags.getChildAt(0).getTop());
	}

	@Test
	public void picturesArePickedFromAnAlbumInTheOrderChecked() throws Exception {
		// Three pictures in DCIM/Camera and one in Pictures make two albums; the Camera album is
		// found by name because either album may come first.
		picture("DCIM/Camera/a.jpg");
		picture("DCIM/Camera/b.jpg");
		picture("DCIM/Camera/d.jpg");
		picture("Pictures/c.png");
		SDCardMedialFolderActivity folder = Robolectric.buildActivity(SDCardMedialFolderActivity.class,
				new Intent(app, SDCardMedialFolderActivity.class).putExtra("maxCount", 2)).setup().get();
		GridView albums = folder.findViewById(R.id.media_gv);
		assertEquals(2, albums.getAdapter().getCount());
		int camera = "Camera".equals(((PhotoAibumEntity) albums.getAdapter().getItem(0)).getName()) ? 0 : 1;
		// The album count is a string.
		assertEquals("3", ((PhotoAibumEntity) albums.getAdapter().getItem(camera)).getCount());
		albums.performItemClick(null, camera, camera);
		Intent toPreview = shadowOf(folder).getNextStartedActivityForResult().intent;

		SDCardMedialPreviewActivity preview = Robolectric.buildActivity(SDCardMedialPreviewActivity.class, toPreview).setup().get();
		GridView grid = preview.findViewById(R.id.media_in_folder_gv);
		// With a maximum of 2, the third check is refused with a toast, and the result keeps the
		// order checked: position 2, then 0.
		for (int position : new int[] { 2, 0, 1 }) {
			((CheckBox) grid.getAdapter().getView(position, null, grid).findViewById(R.id.media_cbx)).setChecked(true);
		}
		assertEquals("最多只能选择2张图片！", ShadowToast.getTextOfLatestToast());
		preview.findViewById(R.id.btn_done).performClick();
		Intent picked = shadowOf(preview).getResultIntent();
		String[] expected = { ((PhotoItemEntity) grid.getAdapter().getItem(2)).getImagePath(),
				((PhotoItemEntity) grid.getAdapter().getItem(0)).getImagePath() };
		assertArrayEquals(expected, picked.getStringArrayExtra("images"));

		// The folder screen passes the preview's result on unchanged and finishes.
		shadowOf(folder).receiveResult(toPreview, Activity.RESULT_OK, picked);
		assertEquals(Activity.RESULT_OK, shadowOf(folder).getResultCode());
		assertArrayEquals(expected, shadowOf(folder).getResultIntent().getStringArrayExtra("images"));
		assertTrue(folder.isFinishing());
	}

	@Test
	public void aBrandIsPickedFromTheServersBrands() {
		RelaseProductActivity form = open(0);
		View brand = form.findViewById(R.id.edt_pinpai_type);
		long now = SystemClock.uptimeMillis();
		// The brand field answers a touch down, not a click, and hands the picker the server's
		// brand names.
		brand.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		Intent toPicker = shadowOf(form).getNextStartedActivityForResult().intent;
		assertArrayEquals(new String[] { "金福", "银河", "玉满堂" }, toPicker.getStringArrayExtra("brand"));

		AutoTestViewActivity picker = Robolectric.buildActivity(AutoTestViewActivity.class, toPicker).setup().get();
		((EditText) picker.findViewById(R.id.filter_edit)).setText("玉");
		// The filter leaves only the one brand that contains the typed character.
		ListView list = picker.findViewById(R.id.country_lvcountry);
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		shadowOf(form).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		assertEquals("玉满堂", text(form, R.id.edt_pinpai_type));
	}

	@Test
	public void scannedCodesAreAddedOnceAndReturned() throws Exception {
		// The code passed as qrcode starts the list; scanning a code already there, whether a
		// repeat or the starting one, adds nothing.
		AddProductScanActivity scan = Robolectric.buildActivity(AddProductScanActivity.class,
				new Intent(app, AddProductScanActivity.class).putExtra("qrcode", "11111111")).setup().get();
		// openCamera runs the surface callbacks as a window would, yielding the preview's camera
		// to feed frames to.
		android.hardware.Camera camera = openCamera(scan.findViewById(R.id.capture_preview));
		showQrCode(camera, "22222222");
		showQrCode(camera, "22222222");
		showQrCode(camera, "11111111");
		assertEquals("11111111,22222222", text(scan, R.id.edt_two_code));
		scan.findViewById(R.id.btn_done).performClick();
		assertEquals("11111111,22222222", shadowOf(scan).getResultIntent().getStringExtra("code"));
	}

	@Test
	public void aRequestThatCannotReachTheServerSaysSoAndClosesItsProgress() {
		// With the server stopped before the form starts, its first request cannot connect.
		server.stop();
		logIn();
		Robolectric.buildActivity(RelaseProductActivity.class).setup();
		waitFor(() -> "网络连接超时，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
		// The request's progress dialog is the latest dialog and must have been closed after the
		// failure.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertTrue(shadowOf(ShadowDialog.getLatestDialog()).hasBeenDismissed());
	}
}
