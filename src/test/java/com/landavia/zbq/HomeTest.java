/*
 * Drives the home screens through Robolectric against the server started in AppTestCase. It covers
 * logging in with a verification code, starting with a stored code, logging out, the update offer
 * and download, the home grid, and the older home screen in the base package. Tests act through
 * views and dialogs, wait on the main looper for the asynchronous replies, and check both the
 * screen and what AppDataKeeper stored. In these tests the server accepts code 123456 for company
 * 13 and user 1001, and refuses 654321.
 */
package com.landavia.zbq;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.landavia.zbq.activity.CaptureActivity;
import com.landavia.zbq.activity.DetailActivity;
import com.landavia.zbq.activity.MainActivity;
import com.landavia.zbq.activity.RelaseProductActivity;
import com.landavia.zbq.activity.WebviewActivity;
import com.landavia.zbq.utils.AppDataKeeper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestCase {

	/**
	 * setup drives the activity through creation to resumed and visible, so its start-up code has
	 * run when this returns.
	 */
	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Only starts the login; callers wait for the asynchronous reply before checking the results.
	 */
	private void logInWith(MainActivity home, String code) {
		((EditText) home.findViewById(R.id.edt_numId)).setText(code);
		home.findViewById(R.id.btn_login).performClick();
	}

	@Test
	public void loginStoresTheAccountAndFetchesTheUserId() {
		MainActivity home = start();
		logInWith(home, "123456");
		// The test waits on the user id, which is fetched asynchronously after the code is
		// accepted, before checking the other stored values and the screen.
		waitFor(() -> "1001".equals(AppDataKeeper.readUserId(app)));
		assertEquals("13", AppDataKeeper.readCompanyid(app));
		assertEquals("123456", AppDataKeeper.readCode(app));
		assertEquals("示例首饰店", AppDataKeeper.readCompany(app));
		assertEquals(View.GONE, home.findViewById(R.id.layout_login).getVisibility());
		assertEquals("验证码:123456", ((TextView) home.findViewById(R.id.tv_code)).getText().toString());
		assertEquals(View.VISIBLE, home.findViewById(R.id.tuichu).getVisibility());
	}

	@Test
	public void loginRefusesAnEmptyOrWrongCode() {
		MainActivity home = start();
		logInWith(home, "");
		// Checked without waiting, so the click must refuse an empty code synchronously.
		assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
		logInWith(home, "654321");
		waitFor(() -> "验证码无效".equals(ShadowToast.getTextOfLatestToast()));
		// A refused code stores nothing and keeps the login panel shown.
		assertNull(AppDataKeeper.readCode(app));
		assertEquals(View.VISIBLE, home.findViewById(R.id.layout_login).getVisibility());
	}

	@Test
	public void aStoredCodeStartsLoggedInAndRefreshesTheUserId() {
		// A code and an outdated user id are stored before start, so the screen must open logged
		// in and then replace the id with 1001 from the server.
		AppDataKeeper.writeCode(app, "123456");
		AppDataKeeper.writeUserID(app, "old");
		MainActivity home = start();
		assertEquals(View.GONE, home.findViewById(R.id.layout_login).getVisibility());
		assertEquals("验证码:123456", ((TextView) home.findViewById(R.id.tv_code)).getText().toString());
		waitFor(() -> "1001".equals(AppDataKeeper.readUserId(app)));
	}

	@Test
	public void logoutResetsTheCodeAndClearsTheStoredData() {
		logIn();
		MainActivity home = start();
		home.findViewById(R.id.tuichu).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否注销帐号？", shadowOf(dialog).getMessage().toString());
		// The negative button confirms logout here, so it is the one clicked before waiting for
		// the login panel to come back.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 确定
		waitFor(() -> home.findViewById(R.id.layout_login).getVisibility() == View.VISIBLE);
		assertNull(AppDataKeeper.readCode(app));
		assertNull(AppDataKeeper.readUserId(app));
		// the server no longer knows the old code
		logInWith(home, "123456");
		waitFor(() -> "验证码无效".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aFailedLogoutSaysSoAndKeepsTheData() {
		// With 999999 stored, the server refuses the logout, so the failure toast must show and
		// the stored code must survive.
		AppDataKeeper.writeCode(app, "999999");
		MainActivity home = start();
		home.findViewById(R.id.tuichu).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> "注销失败，请检查网络，稍后再试！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("999999", AppDataKeeper.readCode(app));
	}

	@Test
	public void aNewerVersionIsDownloadedAndOpenedForInstall() throws Exception {
		// Version 2.0 on the server makes start-up offer an update; the positive button accepts
		// it.
		server.setVersion("2.0");
		MainActivity home = start();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("软件更新", shadowOf(offer).getTitle().toString());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 更新
		// The activity finishes after handing the APK to the installer, so this wait also waits
		// for the download.
		waitFor(home::isFinishing);
		Intent install = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(Environment.getExternalStorageDirectory(), "91_cs.apk");
		assertEquals(apk.getPath(), install.getData().getPath());
		// The saved APK must match the server's file byte for byte.
		assertArrayEquals(Files.readAllBytes(new File("stubs/server/update.apk").toPath()), Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void theHomeGridOpensEachPartOnlyWhenLoggedIn() {
		MainActivity loggedOut = start();
		GridView grid = loggedOut.findViewById(R.id.gv_index);
		// While logged out, none of the four grid positions may start an activity.
		for (int i = 0; i < 4; i++) {
			grid.performItemClick(null, i, i);
		}
		assertNull(shadowOf(loggedOut).getNextStartedActivity());

		logIn();
		MainActivity home = start();
		grid = home.findViewById(R.id.gv_index);
		// Position i must open parts[i]; opened keeps each intent for the extra checks after the
		// loop.
		Class<?>[] parts = { RelaseProductActivity.class, DetailActivity.class, CaptureActivity.class, WebviewActivity.class };
		Intent[] opened = new Intent[4];
		for (int i = 0; i < 4; i++) {
			grid.performItemClick(null, i, i);
			opened[i] = shadowOf(home).getNextStartedActivity();
			assertEquals(parts[i].getName(), opened[i].getComponent().getClassName());
		}
		assertTrue(opened[1].getStringExtra("url").endsWith("companyid=13&vc=123456"));
		assertEquals("http://fenxiao.shop.example?cid=13&userid=1001", opened[3].getStringExtra("url"));
		// -1 is the fallback here, so reading 0 shows the mode extra was set to 0.
		assertEquals(0, opened[3].getIntExtra("mode", -1));
	}

	@Test
	public void theOlderHomeKeepsTheCodeAsCompanyIdAndOpensAddAndManage() {
		// The older home screen stores the typed code as the company id and starts nothing from
		// the add button until one is set.
		com.landavia.zbq.MainActivity home = Robolectric.buildActivity(com.landavia.zbq.MainActivity.class).setup().get();
		home.findViewById(R.id.btn_add_product).performClick();
		assertNull(shadowOf(home).getNextStartedActivity());
		((EditText) home.findViewById(R.id.edt_numId)).setText("777");
		home.findViewById(R.id.btn_login).performClick();
		assertEquals("777", AppDataKeeper.readCompanyid(app));
		home.findViewById(R.id.btn_add_product).performClick();
		assertEquals(RelaseProductActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.btn_manager_product).performClick();
		assertEquals("http://api.vendor.example/app/pro_manager.aspx?openid=777",
				shadowOf(home).getNextStartedActivity().getStringExtra("url"));
		((EditText) home.findViewById(R.id.edt_numId)).setText("7 7&x=1");
		// The code just typed has a space, & and =, which must reach the URL percent-encoded so
		// that it stays one openid value instead of adding a parameter.
		home.findViewById(R.id.btn_login).performClick();
		home.findViewById(R.id.btn_manager_product).performClick();
		assertEquals("http://api.vendor.example/app/pro_manager.aspx?openid=7%207%26x%3D1",
				shadowOf(home).getNextStartedActivity().getStringExtra("url"));
	}
}
