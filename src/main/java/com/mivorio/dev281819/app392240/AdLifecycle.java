/*
 * Fans each activity lifecycle step out to the ad components. AdFallbackManager2 both picks the
 * banner and hears resume and destroy, AdFallbackManager hears resume, pause and destroy, and
 * AdSelector hears resume, hide, stop and back. Screens call showBanner from onCreate after
 * setContentView, so the content layout already exists. They call hideAd and onPause before
 * super.onPause, and onBackPressed before their own super call.
 */
package com.mivorio.dev281819.app392240;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * The ad steps every screen calls from its own lifecycle. The banner goes into the screen's
 * content layout; the other steps are passed to the ad managers.
 */
public final class AdLifecycle {
	/**
	 * Shared by every screen; the manager's state is static anyway.
	 */
	private static final AdFallbackManager2 fallbackManager = new AdFallbackManager2();

	/**
	 * Puts the network the manager picks into the layout. A null layout gets nothing.
	 */
	public static void showBanner(Activity activity, LinearLayout contentLayout, AdPosition position) {
		if (contentLayout == null) {
			return;
		}
		// A null pick leaves the screen without a banner.
		AdBannerBase network = fallbackManager.pickNetwork();
		if (network != null) {
			network.showAd(activity, contentLayout, position);
		}
	}

	/**
	 * No network has a start step.
	 */
	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
		AdFallbackManager2.dispatchResume(activity);
		AdFallbackManager.dispatchResume(activity);
		AdSelector.onResumeAds();
	}

	/**
	 * AdFallbackManager2 has no pause step, so only AdFallbackManager's networks hear it.
	 */
	public static void onPause(Activity activity) {
		AdFallbackManager.dispatchPause(activity);
	}

	public static void onDestroy(Activity activity) {
		AdFallbackManager2.dispatchDestroy(activity);
		AdFallbackManager.dispatchDestroy(activity);
	}

	public static void hideAd() {
		// Only AdSelector's ads are paused here. The banner managers get their pause through
		// onPause, which screens call right after this.
		AdSelector.onPauseAds();
	}

	public static void onStop() {
		AdSelector.releaseTapgageAndStartAppAds();
		AdSelector.releaseAppBrainAd();
	}

	/**
	 * Shows the interstitial AdSelector picks. The ad decides: a loaded one shows, otherwise it
	 * starts loading.
	 */
	public static void onBackPressed(Activity activity) {
		Ad ad = AdSelector.selectAd();
		if (ad != null) {
			// The result of showAd is ignored, so back navigation goes on whether or not an ad
			// appeared.
			ad.showAd(activity);
		}
	}
}
