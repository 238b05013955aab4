package com.mivorio.dev281819.app392240;

public final class AdCounters {
	public static int bannerCount = 0;
	public static int interstitialCount = 0;

	/**
	 * Always reports false, whatever the counters above hold.
	 */
	public static boolean isEnabled() {
		return false;
	}
}
