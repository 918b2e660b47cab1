/*
 * Wraps toasts and two dialogs for the screens. The question dialog and the progress dialog are
 * each held in one static field, so only the latest of each can be dismissed through this class.
 * showProgress first closes any earlier progress dialog, and dismissProgress clears the field so a
 * repeated call does nothing.
 */
package com.landavia.zbq.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Toasts, the two-button question dialog and the progress dialog of the screens.
 */
public class AppToast {

	/**
	 * Only the last dialog created by show; an earlier one that is still open can no longer be
	 * dismissed from here.
	 */
	private static Dialog dialog;
	private static ProgressDialog progress;

	public interface OnDialogClickListener {
		void onConfirm();

		void onCancel();
	}

	/**
	 * The button labelled first calls onConfirm, the one labelled second calls onCancel; a null
	 * second gives one button. Either button closes the dialog.
	 */
	public static void show(Context context, String title, String message, String first,
			String second, final OnDialogClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title)
				.setMessage(message)
				.setPositiveButton(first, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						// The listener must not be null, as both buttons call it.
						listener.onConfirm();
					}
				});
		// With second null only the positive button exists, so no button calls onCancel.
		if (second != null) {
			builder.setNegativeButton(second, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface d, int which) {
					listener.onCancel();
				}
			});
		}
		dialog = builder.create();
		dialog.show();
	}

	public static void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public static void showShortText(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showShortText(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void makeToast(Context context, String text) {
		showShortText(context, text);
	}

	public static void showProgress(Context context, String message) {
		// Closing the earlier dialog first keeps two progress dialogs from stacking.
		dismissProgress();
		progress = ProgressDialog.show(context, null, message);
	}

	public static void dismissProgress() {
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
		progress = null;
	}
}
