package com.landavia.zbq;

import android.app.Application;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.landavia.zbq.view.ScanPreview;

import com.landavia.zbq.stubs.MediaStoreProvider;
import com.landavia.zbq.stubs.StubServer;
import com.landavia.zbq.utils.AppDataKeeper;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test runs against a fresh server stand-in and the media store stand-in, registered as a
 * device has them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	protected StubServer server;
	protected Application app;

	@Before
	public void startStandIns() throws Exception {
		server = StubServer.start();
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** The seed account, as a login stores it. */
	protected void logIn() {
		AppDataKeeper.writeCode(app, "123456");
		AppDataKeeper.writeCompanyid(app, "13");
		AppDataKeeper.writeCompany(app, "示例首饰店");
		AppDataKeeper.writeUserID(app, "1001");
	}

	/** Runs the main looper until the condition holds; fails after 10 s. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		ShadowLooper.idleMainLooper();
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			ShadowLooper.idleMainLooper();
		}
	}

	/** Creates the surface of the scan preview in container, as the window does, and returns its camera. */
	protected static Camera openCamera(ViewGroup container) {
		ScanPreview preview = (ScanPreview) container.getChildAt(0);
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
		}
		return ReflectionHelpers.getField(preview, "camera");
	}

	/** Feeds the camera one preview frame that shows the QR code of text. */
	protected static void showQrCode(Camera camera, String text) throws Exception {
		Camera.Size size = camera.getParameters().getPreviewSize();
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		java.util.Arrays.fill(frame, (byte) 255);
		for (int y = 0; y < 200; y++) {
			for (int x = 0; x < 200; x++) {
				if (code.get(x, y)) {
					frame[(y + 20) * size.width + x + 20] = 0;
				}
			}
		}
		shadowOf(camera).invokePreviewCallback(frame);
	}
}
