/*
 * Pairs a string tag with each ad type so a banner's view can be found again later. tagFor turns 1
 * into "ad_type_1", and findAdView searches the view tree for that tag.
 */
package com.mivorio.dev281819.app392240;

import android.view.View;

/**
 * Finds a network's ad view in a layout. An ad view is marked with the tag tagFor(its ad type).
 */
public final class AdViewFinder {
	static String tagFor(int adType) {
		return "ad_type_" + adType;
	}

	/**
	 * Returns the view under (or equal to) the given view tagged with that ad type, or null.
	 */
	static View findAdView(View layout, int adType) {
		if (layout == null) {
			return null;
		}
		return layout.findViewWithTag(tagFor(adType));
	}
}
