/*
 * Supplies the share sheet's cells from two parallel arrays of icon and label resources, so an
 * entry's position fixes both its picture and its text. getCount exposes the first three entries,
 * or all five when isLaugh is set. getView fills either a reused row or a newly inflated
 * share_sheet_item row.
 */
package com.landavia.zbq.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landavia.zbq.R;

/**
 * The cells of the share sheet, in the positions PopupWindowShare acts on: copy, WeChat friends,
 * WeChat moments, and with isLaugh also picture message and text message.
 */
public class ShareSheetAdapter extends BaseAdapter {

	/**
	 * ICONS and NAMES must keep the same length and order, because getView reads both at one
	 * position and getCount uses ICONS.length.
	 */
	private static final int[] ICONS = { R.drawable.copy_msg, R.drawable.socialize_wechat,
			R.drawable.socialize_wxcircle, R.drawable.share_code, R.drawable.message_tip };
	private static final int[] NAMES = { R.string.share_copy, R.string.share_wx,
			R.string.share_wx_friend, R.string.share_mms, R.string.share_sms };

	private Activity context;
	private boolean isLaugh;

	public ShareSheetAdapter(Activity context, boolean isLaugh) {
		this.context = context;
		this.isLaugh = isLaugh;
	}

	@Override
	public int getCount() {
		// Without isLaugh the last two entries are cut off, giving 3 cells instead of 5.
		return isLaugh ? ICONS.length : 3;
	}

	@Override
	public Object getItem(int position) {
		// Returns the label's string resource id, boxed, not the label text.
		return NAMES[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: context.getLayoutInflater().inflate(R.layout.share_sheet_item, parent, false);
		((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(ICONS[position]);
		((TextView) view.findViewById(R.id.tv_name)).setText(NAMES[position]);
		return view;
	}
}
