/*
 * A one-method callback through which ImageCache.loadImage delivers a bitmap decoded after a cache
 * miss.
 */
package com.mivorio.dev281819.app392240;

import android.graphics.drawable.BitmapDrawable;

/**
 * Receives a bitmap that ImageCache decoded in the background, on the main thread.
 */
public interface LoadCallback {
	void onBitmapLoaded(BitmapDrawable bitmapDrawable);
}
