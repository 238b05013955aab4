/*
 * Exposes the app's assets through content URIs, for example to other apps. assetPath strips the
 * URI path to an asset name, which is shared by openAssetFile to open the file and by getType to
 * report its MIME type by extension. query, insert, update and delete do nothing.
 */
package com.mivorio.dev281819.app392240.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;

/**
 * Serves the app's assets read-only: the URI path, without its leading "/", is the asset path.
 * Assets must be stored uncompressed, since they are opened with openFd.
 */
public class FileAssetProvider extends ContentProvider {

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
		// For example, a URI whose path is /photos/a.jpg opens the asset photos/a.jpg.
		String path = assetPath(uri);
		try {
			// The mode is not checked, so a write mode still gets the read-only asset.
			return getContext().getAssets().openFd(path);
		} catch (IOException e) {
			// Callers of openAssetFile expect FileNotFoundException, so every read error is
			// reported as a missing file.
			throw new FileNotFoundException(path);
		}
	}

	@Override
	public String getType(Uri uri) {
		String path = assetPath(uri);
		// For example, a.JPG gives jpg. A path with no dot has lastIndexOf at -1, so the whole
		// path becomes the extension.
		String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.US);
		if (ext.equals("jpg") || ext.equals("jpeg")) {
			return "image/jpeg";
		}
		if (ext.equals("png")) {
			return "image/png";
		}
		// Other extensions go to the platform table, which may give null for an unknown one.
		return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
	}

	private static String assetPath(Uri uri) {
		String path = uri.getPath();
		if (path == null) {
			// A URI with no path maps to the empty asset name.
			return "";
		}
		return path.startsWith("/") ? path.substring(1) : path;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		// There is no table to query, so null is returned for every URI.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Nothing is stored, so no rows are ever changed or deleted.
		return 0;
	}
}
