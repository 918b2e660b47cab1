/*
 * Shows a text as a short or long toast; makeToast behaves like AppToast.makeToast.
 */
package com.landavia.zbq.utils;

import android.content.Context;
import android.widget.Toast;

public class HToast {

	public static void makeToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showLongText(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}
}
