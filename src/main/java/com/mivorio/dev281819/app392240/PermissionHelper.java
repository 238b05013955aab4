/*
 * Answers whether storage write access is held, and asks for it when needed. requestPermission
 * must run first on API 23 and later, because it saves the context that isGranted checks against.
 */
package com.mivorio.dev281819.app392240;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Tracks WRITE_EXTERNAL_STORAGE, which the copy into Pictures needs. Before API 23 it is granted
 * at install; from API 23 it is checked against the context that requestPermission last saw.
 */
final class PermissionHelper {
	/**
	 * Stays null until requestPermission is first called. Until then, isGranted is false from API
	 * 23 on.
	 */
	private static Context context = null;

	private PermissionHelper() {
	}

	static boolean isGranted() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return true;
		}
		// With no saved context this is false, so shouldRequest reports true on API 23 to 28.
		return context != null && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
				== PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * True only on API 23 to 28, where the permission is asked at run time and still governs
	 * writing to Pictures; from API 29 on it no longer does, so nothing is requested.
	 */
	static boolean shouldRequest() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !isGranted();
	}

	static void requestPermission(Activity activity) {
		// The context is saved even on older APIs and even when no request follows.
		context = activity.getApplicationContext();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isGranted()) {
			// Request code 0 is what the activity's permission result callback receives.
			activity.requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 0);
		}
	}
}
