/*
 * Serves array items to WheelView: getItem takes a view from getEmptyItem and sets the item's text
 * on it. getEmptyItem reuses a TextView passed in or makes a new one, then styles it.
 */
package com.landavia.zbq.view.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows the items of an array as centred TextViews.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

	private Context context;
	private T[] items;
	/**
	 * Used as the text size and, halved, as the top and bottom padding: the default 18 gives 9 on
	 * each side.
	 */
	private int textSize = 18;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.context = context;
		this.items = items;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	protected void configureTextView(TextView view) {
		view.setTextColor(Color.BLACK);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(textSize);
		view.setSingleLine(true);
		view.setPadding(0, textSize / 2, 0, textSize / 2);
	}

	public CharSequence getItemText(int index) {
		T item = items[index];
		// A null item shows as an empty row.
		return item == null ? "" : item.toString();
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// The cast holds because getEmptyItem always returns a TextView.
		TextView view = (TextView) getEmptyItem(convertView, parent);
		view.setText(getItemText(index));
		return view;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		// Clears any text left on a reused view.
		view.setText("");
		configureTextView(view);
		return view;
	}

	// The items of an array never change, so there is nothing to tell an observer.
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
	}
}
