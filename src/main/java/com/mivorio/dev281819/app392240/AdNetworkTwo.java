/*
 * A banner network that fills a slot with nothing. It reports ad type 0, creates no view, and
 * returns false from loadAdInto and showAd without changing the layout. The empty lifecycle hooks
 * and release come from AdBannerBase, so every dispatch to it is a no-op.
 */
package com.mivorio.dev281819.app392240;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * An ad network that never shows anything: it creates no view, is never ready, and showAd always
 * returns false.
 */
public final class AdNetworkTwo extends AdBannerBase {

	@Override
	protected final int getAdType() {
		return 0;
	}

	@Override
	public final View createView(LayoutInflater layoutInflater) {
		return null;
	}

	@Override
	protected final boolean isReady() {
		return false;
	}

	@Override
	protected final boolean loadAdInto(View adView) {
		return false;
	}

	@Override
	public final boolean showAd(Activity activity, ViewGroup viewGroup, AdPosition adPosition) {
		return false;
	}
}
