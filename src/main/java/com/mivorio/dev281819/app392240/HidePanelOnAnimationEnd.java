package com.mivorio.dev281819.app392240;

import android.view.View;
import android.view.animation.Animation;

final class HidePanelOnAnimationEnd implements Animation.AnimationListener {
	final SlidingPanel panel;
	
	HidePanelOnAnimationEnd(SlidingPanel paramSlidingPanel) {
		this.panel = paramSlidingPanel;
	}

	@Override
	public final void onAnimationEnd(Animation paramAnimation) {
		// After the slide-out the panel also stops taking layout space.
		this.panel.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation paramAnimation) {
	}

	@Override
	public final void onAnimationStart(Animation paramAnimation) {
	}
}
