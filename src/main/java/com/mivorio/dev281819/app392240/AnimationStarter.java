/*
 * A Runnable that starts a stored animation on a view when run. It holds the view only weakly, so
 * a queued run does not keep it alive. It does nothing if the view has been collected, the
 * animation is null, or the view is GONE.
 */
package com.mivorio.dev281819.app392240;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {
    private final WeakReference viewRef;
    private final Animation animation;

    public AnimationStarter(View view, Animation anim) {
        viewRef = new WeakReference(view);
        animation = anim;
    }

    @Override
    public final void run() {
        View view = (View) viewRef.get();
        Animation anim = animation;
        if (view == null || anim == null || view.getVisibility() == View.GONE) {
            return;
        }
        view.startAnimation(anim);
    }
}
