/*
 * Abstract touch hook: subclasses say whether interception is on and handle intercepted events.
 */
package com.mivorio.dev281819.app392240;

import android.view.MotionEvent;

public abstract class TouchInterceptor {
	TouchListener touchListener;

	public abstract boolean isInterceptEnabled();

	public abstract boolean onInterceptTouch(MotionEvent paramMotionEvent);
}
