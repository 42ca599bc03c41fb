/*
 * Tests fill the static PICTURES list. query answers any URI with one row per picture, and call
 * answers any method with the given path as a file URI. Creating the provider empties the list, so
 * each test that builds it starts with no pictures. insert, update and delete accept requests but
 * change nothing.
 */
package com.norlevio.android;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store, as far as the tests need it: it knows the pictures a test adds, and
 * scanning a file gives the file back.
 */
public class MediaStoreProvider extends ContentProvider {

	/**
	 * Static, so it is shared by every instance and the tests; its order gives each picture's _ID.
	 */
	public static final List<File> PICTURES = new ArrayList<File>();

	@Override
	public boolean onCreate() {
		PICTURES.clear();
		return true;
	}

	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		Bundle out = new Bundle();
		// The method name is ignored; the arg path comes back as a file: URI under EXTRA_STREAM.
		out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
		return out;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
		MatrixCursor rows = new MatrixCursor(projection);
		for (File picture : PICTURES) {
			Object[] row = new Object[projection.length];
			for (int i = 0; i < projection.length; i++) {
				// Only DATA and _ID get values, and other requested columns are null; the URI,
				// selection and sort are ignored, so every picture is listed.
				row[i] = projection[i].equals(MediaStore.Images.Media.DATA) ? picture.getPath()
						: projection[i].equals(MediaStore.Images.Media._ID) ? (Object) (long) PICTURES.indexOf(picture) : null;
			}
			rows.addRow(row);
		}
		return rows;
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
