/*
 * Media store stand-in: Robolectric has no provider for MediaStore.Images (authority "media").
 * This one answers the image query from the picture files it finds under external storage: each
 * file's id, folder (bucket id and name), orientation and path. Thumbnails come from Robolectric's
 * own MediaStore shadow.
 */
package com.landavia.zbq.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		List<File> files = new ArrayList<File>();
		collect(Environment.getExternalStorageDirectory(), files);
		Collections.sort(files);
		boolean descending = sortOrder != null && sortOrder.endsWith("DESC");
		MatrixCursor cursor = new MatrixCursor(projection);
		for (int i = 0; i < files.size(); i++) {
			// ids follow the files' path order; DESC lists the highest id first
			int index = descending ? files.size() - 1 - i : i;
			MatrixCursor.RowBuilder row = cursor.newRow();
			for (String column : projection) {
				row.add(value(column, files.get(index), index + 1));
			}
		}
		return cursor;
	}

	private static Object value(String column, File file, int id) {
		switch (column) {
			case MediaStore.Images.Media._ID:
				return id;
			case MediaStore.Images.Media.BUCKET_ID:
				return String.valueOf(file.getParent().hashCode());
			case MediaStore.Images.Media.BUCKET_DISPLAY_NAME:
				return file.getParentFile().getName();
			case MediaStore.Images.Media.DISPLAY_NAME:
				return file.getName();
			case MediaStore.Images.Media.ORIENTATION:
				return 0;
			case MediaStore.Images.Media.DATA:
				return file.getPath();
			default:
				return null;
		}
	}

	private static void collect(File dir, List<File> files) {
		File[] children = dir.listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			String name = child.getName().toLowerCase();
			if (child.isDirectory()) {
				collect(child, files);
			} else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
				files.add(child);
			}
		}
	}

	@Override
	public String getType(Uri uri) {
		return "image/*";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
