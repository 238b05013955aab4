package com.mivorio.dev281819.app392240;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Sets the view to GONE when the animation ends. If the view has been collected by then,
 * nothing happens.
 */
final class HideOnAnimationEnd implements Animation.AnimationListener {
	final int hiddenVisibility;
	final WeakReference viewRef;

	public HideOnAnimationEnd(View paramView) {
		this.viewRef = new WeakReference(paramView);
		this.hiddenVisibility = View.GONE;
	}

	@Override
	public final void onAnimationEnd(Animation paramAnimation) {
		View localView = (View) this.viewRef.get();
		if (localView != null) {
			localView.setVisibility(this.hiddenVisibility);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation paramAnimation) {
	}

	@Override
	public final void onAnimationStart(Animation paramAnimation) {
	}
}
