/*
 * The surface callbacks own the camera: surfaceCreated opens it, stores its preview size and sends
 * each frame to onPreviewFrame. surfaceDestroyed, which also runs when opening fails, stops and
 * releases the camera and sets the field back to null. Each frame is read as a luminance plane of
 * the stored size and given to the QR reader.
 */
package com.landavia.zbq.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * The camera preview of the scan screens: while its surface exists it shows the camera and
 * decodes each preview frame, telling the listener the text of every QR code it finds.
 */
public class ScanPreview extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

	public interface OnDecodeListener {
		void onDecoded(String code);
	}

	private final OnDecodeListener listener;
	private final QRCodeReader reader = new QRCodeReader();
	private Camera camera;
	private Camera.Size size;

	public ScanPreview(Context context, OnDecodeListener listener) {
		super(context);
		this.listener = listener;
		getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera = Camera.open();
			camera.setDisplayOrientation(90);
			size = camera.getParameters().getPreviewSize();
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (IOException | RuntimeException e) {
			Log.e("ScanPreview", "camera not available", e);
			// Undoes whatever part of the setup succeeded, so a failed start does not keep the
			// camera open.
			surfaceDestroyed(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		try {
			// Reads the frame's first width-times-height bytes as luminance, over the whole frame
			// with no crop.
			String code = reader.decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
					data, size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
			listener.onDecoded(code);
		} catch (ReaderException e) {
			// no QR code in this frame
		} finally {
			// Resetting in finally clears the reader after every frame, whether or not a code was
			// found.
			reader.reset();
		}
	}
}
