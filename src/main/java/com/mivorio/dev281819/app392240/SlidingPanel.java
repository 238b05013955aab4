/*
 * A LinearLayout panel that slides in from the bottom of its parent and out again. setPanelVisible
 * changes the open flag, pins the panel to the parent's bottom when it opens, and optionally plays
 * a translate animation, with a fade added on close, for animationDuration ms. The open flag is
 * saved with the view state and restored without animation.
 */
package com.mivorio.dev281819.app392240;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {
    /**
     * This default is replaced in the constructor by the XML attribute, which itself falls back to
     * 300.
     */
    private int animationDuration = 300;
    private boolean isOpen = false;

    private Animation fadeAnimation = null;
    /**
     * Attached only to the closing translation. It is not used when opening or when closing
     * without animation.
     */
    Animation.AnimationListener animationListener = new HidePanelOnAnimationEnd(this);

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.SlidingPanel, 0, 0);
        // Falls back to 300 ms when the XML leaves it unset.
        animationDuration = typedArray.getInt(R.styleable.SlidingPanel_animationDuration, 300);
        typedArray.recycle();
        // Loaded once and reused for every animated close.
        fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
    }

    public final void setPanelVisible(boolean bVisible, boolean animate) {
        // A request for the state the panel already has returns early, so repeated calls neither
        // restart an animation nor reset the layout.
        if (bVisible == isOpen) {
            return;
        }
        Rect rect = new Rect();
        // True when any part of the panel is on screen. An animated close only plays if it is;
        // otherwise the panel is hidden at once.
        boolean bVis = getLocalVisibleRect(rect);

        TranslateAnimation translateAnimator = null;
        AnimationSet animationSet = new AnimationSet(true);

        // The flag flips before any animation runs, so a second call during the animation is
        // compared against the new state.
        isOpen = bVisible;
        if (isOpen) {
            // display
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            // Replaces any layout params from XML with RelativeLayout params that span the width
            // and sit on the parent's bottom.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            setLayoutParams(params);
            setVisibility(View.VISIBLE);

            if (animate) {
                // Slides up from one panel height below its final spot. A 120 px panel starts 120
                // px lower and ends at 0. Before layout, getHeight is 0 and nothing moves.
                translateAnimator = new TranslateAnimation(0, 0, getHeight(), 0);
            }
        } else {
            // hide
            if (animate && bVis) {
                // The reverse of the opening slide, from 0 down to the full height.
                translateAnimator = new TranslateAnimation(0, 0, 0, getHeight());
                translateAnimator.setAnimationListener(animationListener);
                animationSet.addAnimation(fadeAnimation);
            } else {
                // Covers closing without animation, or closing while off screen.
                setVisibility(View.GONE);
            }
        }
        // This is reached with no translation when animate is false, so an unanimated open or
        // close starts nothing.
        if (animate && translateAnimator != null) {
            animationSet.addAnimation(translateAnimator);
            // A duration set on the set is applied to every child, so the fade and the slide run
            // for the same time.
            animationSet.setDuration(animationDuration);
            // A factor of 1.0 starts slowly and speeds up toward the end, and the set's shared
            // interpolator applies to both children.
            animationSet.setInterpolator(new AccelerateInterpolator(1.0f));
            startAnimation(animationSet);
        }
    }

    /**
     * Stores the open state as panelState, 1 for open and 0 for closed.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.panelState = isOpen ? 1 : 0;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // State saved by something other than this class goes to the superclass unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Restores without animation. Any value other than 1 is read as closed.
        setPanelVisible(savedState.panelState == 1, false);
    }
}
