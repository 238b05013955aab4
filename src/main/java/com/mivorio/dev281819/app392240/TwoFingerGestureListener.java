package com.mivorio.dev281819.app392240;

/**
 * Callback invoked by a {@link TwoFingerGestureDetector} for two finger gestures.
 *
 */
public interface TwoFingerGestureListener {
	/**
	 * Responds to scaling events for a gesture.
	 *
	 * @param detector the detector reporting the event - use this to
	 * retrieve extended info about event state.
	 */
	public boolean onScale(TwoFingerGestureDetector detector);
}
