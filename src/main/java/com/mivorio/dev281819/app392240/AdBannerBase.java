/*
 * Base type for banner networks, which show inside a layout handed to showAd rather than over the
 * whole screen. createView and getAdType belong together, so that a view built by one network can
 * later be found again by its type and reloaded through loadAdInto. adProvider, failed,
 * fallbackProvider and isFallback are package fields that the managers and the network's listener
 * read and write directly.
 */
package com.mivorio.dev281819.app392240;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A banner network shown inside a layout. The managers set its provider and flags; the lifecycle
 * hooks do nothing unless a network overrides them.
 */
public abstract class AdBannerBase extends Ad {
	/**
	 * The manager that picked this network; asked for the next fallback when a load fails.
	 */
	AdProvider adProvider;
	/**
	 * A network sets this to true when one of its loads fails.
	 */
	boolean failed;
	AdProvider fallbackProvider;
	boolean isFallback;

	protected abstract boolean loadAdInto(View adView);

	public abstract boolean showAd(Activity activity, ViewGroup viewGroup, AdPosition adPosition);

	public abstract View createView(LayoutInflater layoutInflater);

	protected abstract int getAdType();

	protected void onCreate(Activity activity) {
	}

	protected void onResume(Activity activity) {
	}

	protected void onPause(Activity activity) {
	}

	protected void onDestroy(Activity activity) {
	}

	@Override
	protected void release() {
	}

	/**
	 * A banner shows only inside a layout, so this shows nothing.
	 */
	@Override
	protected boolean showAd(Activity activity) {
		return false;
	}
}
