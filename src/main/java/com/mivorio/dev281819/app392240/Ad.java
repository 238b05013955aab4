/*
 * Full-screen ads that appear over an activity on their own. A caller calls showAd, which reports
 * whether anything appeared, and calls release to drop what the ad holds.
 */
package com.mivorio.dev281819.app392240;

import android.app.Activity;

/**
 * An ad that can be shown on its own over an activity. AdSelector marks the ad it picks enabled.
 */
public abstract class Ad {
	boolean enabled;

	protected abstract void release();

	protected abstract boolean isReady();

	protected abstract boolean showAd(Activity activity);
}
