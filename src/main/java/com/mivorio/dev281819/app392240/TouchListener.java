/*
 * A one-method touch callback, whose boolean result is handed back to the TouchInterceptor that
 * calls it.
 */
package com.mivorio.dev281819.app392240;

import android.view.MotionEvent;

/**
 * Receives the touch events a TouchInterceptor passes on.
 */
public interface TouchListener {
	boolean onTouch(MotionEvent event);
}
