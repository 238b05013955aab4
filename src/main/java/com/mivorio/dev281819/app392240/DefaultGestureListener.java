package com.mivorio.dev281819.app392240;

/**
 * A convenience class to extend when you only want to listen for a subset of all the gestures. This
 * implements all methods in the {@link com.mivorio.dev281819.app392240.TwoFingerGestureListener} and returns true.
 *
 */
public class DefaultGestureListener implements TwoFingerGestureListener {

	@Override
	public boolean onScale(TwoFingerGestureDetector detector) {
		// Always returns true; subclasses override this only when they need the callback.
		return true;
	}
}
