/*
 * Animation listener bound to one SlidingPanel that sets the panel GONE when the animation ends;
 * start and repeat events are ignored.
 */
package com.mivorio.dev281819.app392240;

import android.view.View;
import android.view.animation.Animation;

final class HidePanelOnAnimationEnd implements Animation.AnimationListener {
	final SlidingPanel panel;
	
	HidePanelOnAnimationEnd(SlidingPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// After the slide-out the panel also stops taking layout space.
		this.panel.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
