/*
 * Binds a list of image path strings to grid cells for picking images. The entry "add" shows an
 * add placeholder, and every other entry shows a delete button and an image loaded from a URL
 * (text starting with "http") or from a local path. The adapter keeps the caller's list itself and
 * removes entries from it directly when delete is tapped. It then calls notifyDataSetChanged so
 * the grid rebinds. Cells are reused through a holder stored in each view's tag.
 */
package com.landavia.zbq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.landavia.zbq.R;
import com.landavia.zbq.utils.ImageLoaderUtil;
import com.landavia.zbq.utils.PathUtil;

import java.util.List;

public class ReleaseImageAdapter extends BaseAdapter {

	private Context context;

	/**
	 * The caller's list object itself, so removals made here are visible to the caller and changes
	 * by the caller appear on the next redraw.
	 */
	public List<String> imagePath;

	private static class CacheView {
		ImageView imgv_content;
		ImageView press;
		Button btn_del;
	}

	public ReleaseImageAdapter(Context context, List<String> imagePath) {
		this.context = context;
		this.imagePath = imagePath;
	}

	@Override
	public int getCount() {
		return imagePath.size();
	}

	@Override
	public Object getItem(int position) {
		// A position past the end returns null rather than throwing, but a negative position still
		// throws.
		return imagePath.size() > position ? imagePath.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		CacheView cache;
		if (view == null) {
			cache = new CacheView();
			view = LayoutInflater.from(context).inflate(
					R.layout.gridview_item_view, null);
			cache.imgv_content = (ImageView) view
					.findViewById(R.id.imgv_content);
			cache.press = (ImageView) view.findViewById(R.id.press_add);
			cache.btn_del = (Button) view.findViewById(R.id.btn_del);
			view.setTag(cache);
		} else {
			cache = (CacheView) view.getTag();
		}
		// The default image is set before any async load so that a recycled cell does not briefly
		// show the image of the item it held before.
		cache.imgv_content.setScaleType(ImageView.ScaleType.FIT_XY);
		cache.imgv_content.setImageResource(R.drawable.default_product);
		if ("add".equals(imagePath.get(position))) {
			cache.press.setVisibility(View.VISIBLE);
			cache.btn_del.setVisibility(View.GONE);
			cache.imgv_content.setVisibility(View.GONE);
		} else {
			cache.press.setVisibility(View.GONE);
			cache.btn_del.setVisibility(View.VISIBLE);
			cache.imgv_content.setVisibility(View.VISIBLE);
			cache.imgv_content.setBackgroundResource(R.color.gray_border);
			
			String imgPath = imagePath.get(position);
			// Paths of five characters or fewer are not loaded and keep the default image.
			if (imgPath != null && imgPath.length() > 5) {

				if (imgPath.startsWith("http")) {
					ImageLoaderUtil.loadImageAsync(
							"ReleaseImageAdapter",
							cache.imgv_content,
							imgPath,
							PathUtil.UPLOAD,
							context.getResources().getDrawable(
									R.drawable.default_product), 300);
				} else {
					ImageLoaderUtil.loadLocalImageAsync(cache.imgv_content,
							imgPath, 300, 300);
				}
			}
		}
		// The listener is replaced on every bind so that the captured position matches the item
		// now shown. Removing an entry shifts all later entries down one place.
		cache.btn_del.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				imagePath.remove(position);
				notifyDataSetChanged();
			}
		});
		return view;
	}

}
