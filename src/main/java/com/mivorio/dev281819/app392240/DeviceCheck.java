package com.mivorio.dev281819.app392240;

import android.app.ActivityManager;

/**
 * Tells whether the device is restricted, i.e. its UI is being driven by the monkey test tool, so
 * random input never replaces the user's wallpaper.
 */
final class DeviceCheck {
	private DeviceCheck() {
	}

	static boolean isRestricted() {
		return ActivityManager.isUserAMonkey();
	}
}
