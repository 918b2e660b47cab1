/*
 * Shows pictures in image views by decoding them on the thread pool, fetching a remote one into a
 * cache folder first. Each call builds a Loader, whose constructor tags the view with the target
 * file path. doInBackground downloads when needed and decodes a thumbnail through ImageUtil.
 * onPostExecute sets the bitmap only while the view's tag still names that path, so a reused view
 * ignores older requests.
 */
package com.landavia.zbq.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.landavia.zbq.net.HttpTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

/**
 * Loads pictures into image views off the UI thread. A view shows only the last picture asked
 * for it.
 */
public class ImageLoaderUtil {

	/**
	 * Downloads url into cacheDir under the last segment of the URL, unless it is there already,
	 * and shows it scaled to size.
	 */
	public static void loadImageAsync(String tag, ImageView imageView, String url, String cacheDir,
			Drawable defaultDrawable, int size) {
		imageView.setImageDrawable(defaultDrawable);
		// The cached name is the text after the last slash: for a URL ending in /p/ring.jpg it is
		// ring.jpg.
		File file = new File(cacheDir, url.substring(url.lastIndexOf("/") + 1));
		new Loader(tag, imageView, url, file, size, size).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Passes a null url, which makes the loader decode the file at path without trying to download
	 * it.
	 */
	public static void loadLocalImageAsync(ImageView imageView, String path, int width, int height) {
		new Loader("ImageLoaderUtil", imageView, null, new File(path), width, height)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private static class Loader extends AsyncTask<Void, Void, Bitmap> {
		private final String tag;
		private final ImageView imageView;
		private final String url;
		private final File file;
		private final int width;
		private final int height;

		Loader(String tag, ImageView imageView, String url, File file, int width, int height) {
			this.tag = tag;
			this.imageView = imageView;
			this.url = url;
			this.file = file;
			this.width = width;
			this.height = height;
			imageView.setTag(file.getPath());
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			try {
				if (url != null && !file.exists()) {
					download();
				}
				return ImageUtil.getLocalThumbImg(file.getPath(), width, height);
			} catch (IOException e) {
				Log.w(tag, "picture not loaded: " + url, e);
				return null;
			}
		}

		private void download() throws IOException {
			file.getParentFile().mkdirs();
			// The copy goes to a .part file that is renamed only after it completes, so a failed
			// download leaves no file for the exists check to mistake for a cached picture.
			File part = new File(file.getPath() + ".part");
			FileOutputStream out = new FileOutputStream(part);
			try {
				HttpTask.copy(new URL(url).openStream(), out);
			} finally {
				out.close();
			}
			part.renameTo(file);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (bitmap != null && file.getPath().equals(imageView.getTag())) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}
}
