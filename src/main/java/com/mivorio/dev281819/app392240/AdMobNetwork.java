/*
 * Drives an AdMob banner for each showAd call and reports how its load went to the manager held in
 * adProvider. showAd builds the view through createView and attaches a BannerListener that
 * remembers the layout. It then adds the view and starts the load; the listener later updates
 * loaded and failed and calls the provider. adView and loaded are per-instance state, so a second
 * showAd replaces the tracked view, and isReady and the lifecycle hooks only concern the newest
 * banner.
 */
package com.mivorio.dev281819.app392240;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;

/**
 * The AdMob banner. showAd adds a banner view at the end of the layout and loads an ad into it. A
 * failed load asks adProvider for the next fallback; a loaded one restarts the fallback sequence.
 * pause, resume and destroy reach the banner last shown, when it belongs to that activity.
 */
public final class AdMobNetwork extends AdBannerBase {
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private static final int AD_TYPE = 1;

	/**
	 * The banner last shown, or null.
	 */
	private AdView adView;
	private boolean loaded;

	@Override
	protected final int getAdType() {
		return AD_TYPE;
	}

	@Override
	public final View createView(LayoutInflater layoutInflater) {
		AdView view = new AdView(layoutInflater.getContext());
		view.setAdUnitId(AD_UNIT_ID);
		// AdViewFinder.findAdView later looks for this tag. With AD_TYPE 1 it is "ad_type_1".
		view.setTag(AdViewFinder.tagFor(AD_TYPE));
		return view;
	}

	@Override
	protected final boolean isReady() {
		return loaded;
	}

	/**
	 * Loads a new ad into the given view when it is a banner. Returns whether a load started.
	 */
	@Override
	protected final boolean loadAdInto(View view) {
		if (!(view instanceof AdView)) {
			return false;
		}
		// loaded is cleared before the request, so isReady stays false until onAdLoaded fires for
		// this load.
		loaded = false;
		((AdView) view).loadAd();
		return true;
	}

	@Override
	public final boolean showAd(Activity activity, ViewGroup viewGroup, AdPosition adPosition) {
		if (viewGroup == null) {
			return false;
		}
		// The cast holds because createView in this class always returns an AdView.
		AdView view = (AdView) createView(LayoutInflater.from(activity));
		view.setAdListener(new BannerListener(viewGroup));
		viewGroup.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		adView = view;
		loaded = false;
		view.loadAd();
		return true;
	}

	@Override
	protected final void onResume(Activity activity) {
		// The context check means a resume sent for some other screen doesn't touch a banner that
		// was created in a different activity.
		if (adView != null && adView.getContext() == activity) {
			adView.resume();
		}
	}

	@Override
	protected final void onPause(Activity activity) {
		if (adView != null && adView.getContext() == activity) {
			adView.pause();
		}
	}

	@Override
	protected final void onDestroy(Activity activity) {
		if (adView != null && adView.getContext() == activity) {
			adView.destroy();
			// The field is cleared after destroy, so later pause or resume calls skip the
			// destroyed view.
			adView = null;
		}
	}

	/**
	 * Hears one banner's load results; the layout it sits in is where the fallback looks.
	 */
	private final class BannerListener extends AdListener {
		private final ViewGroup layout;

		BannerListener(ViewGroup layout) {
			this.layout = layout;
		}

		@Override
		public final void onAdLoaded() {
			loaded = true;
			if (adProvider != null) {
				// After a success the sequence starts over, so the next failure begins again at
				// the first fallback.
				adProvider.resetFallbackIndex();
			}
		}

		@Override
		public final void onAdFailedToLoad(int errorCode) {
			loaded = false;
			failed = true;
			if (adProvider != null) {
				adProvider.loadNextFallback(layout);
			}
		}
	}
}
