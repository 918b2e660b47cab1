/*
 * Loads a MediaStore micro thumbnail by image id off the main thread and rotates it with
 * ImageUtil.rotaingImageView. It then sets the result on the ImageView only if the view's tag
 * still holds that id.
 */
package com.landavia.zbq.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

public class ImageSDCardTask extends AsyncTask<Object, Object, Bitmap> {

	ImageView imageview;
	int bitmapId = 0;

	@Override
	protected Bitmap doInBackground(Object... params) {
		// Expects params in the order Context, ImageView, Integer image id, Integer rotation type.
		Context context = (Context) params[0];
		imageview = (ImageView) params[1];
		bitmapId = (Integer) params[2];
		int type = (Integer) params[3];
		Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(
				context.getContentResolver(), bitmapId,
				MediaStore.Images.Thumbnails.MICRO_KIND, null);
		return ImageUtil.rotaingImageView(type, bitmap);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		// Only set the bitmap if the view still shows the same image
		if (bitmapId == Integer.valueOf(imageview.getTag().toString()))
			imageview.setImageBitmap(result);
	}
}
