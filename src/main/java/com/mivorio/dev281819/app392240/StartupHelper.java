/*
 * A single entry point run at activity creation, which forwards the activity to
 * AdFallbackManager2.dispatchCreate.
 */
package com.mivorio.dev281819.app392240;

import android.app.Activity;

/**
 * Called at the end of every onCreate: passes the creation step to the ad networks.
 */
public final class StartupHelper {
	public static void start(Activity activity) {
		AdFallbackManager2.dispatchCreate(activity);
	}
}
