package com.mivorio.dev281819.app392240;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Compares the two pointers between successive events and exposes span, focus, pressure and time
 * delta to a TwoFingerGestureListener.
 */
public final class TwoFingerGestureDetector {
	// X of the second pointer, shifted by the difference between the local and raw coordinates of the event
	static float secondPointerX(MotionEvent motionEvent) {
		return motionEvent.getX() - motionEvent.getRawX() + motionEvent.getX(1);
	}

	// Y of the second pointer, shifted by the difference between the local and raw coordinates of the event
	static float secondPointerY(MotionEvent motionEvent) {
		return motionEvent.getY() - motionEvent.getRawY() + motionEvent.getY(1);
	}

	boolean active = false;
	boolean inProgress = false;
	Context context = null;
	TwoFingerGestureListener listener = null;

	float scaleFactor = 0;
	private float spanX = 0, spanY = 0;
	private float prevSpanX = 0, prevSpanY = 0;
	private float currentSpan = 0, previousSpan = 0;
	float focusX = 0, focusY = 0;
	float lastX = 0, lastY = 0;
	long timeDelta = 0;
	MotionEvent currentEvent;
	private MotionEvent previousEvent;
	float currentPressure = 0, previousPressure = 0;
	float edgeSlop = 0;

	/**
	 * Creates a detector that reports to the supplied listener.
	 *
	 * @param context the context used to read the view configuration
	 * @param listener the listener invoked for the callbacks
	 */
	public TwoFingerGestureDetector(Context context, TwoFingerGestureListener listener) {
		ViewConfiguration configuration = ViewConfiguration.get(context);

		this.context = context;
		this.listener = listener;

		edgeSlop = configuration.getScaledEdgeSlop();
	}

	/**
	 * Recycles both stored MotionEvent copies, returning them to the pool, and clears the gesture
	 * flags.
	 */
	final void reset() {
		if (this.currentEvent != null) {
			currentEvent.recycle();
			currentEvent = null;
		}

		if (previousEvent != null) {
			previousEvent.recycle();
			previousEvent = null;
		}

		this.active = false;

		inProgress = false;
	}

	/**
	 * Return the current distance between the two pointers forming the
	 * gesture in progress.
	 *
	 * @return Distance between pointers in pixels.
	 */
	public float getCurrentSpan() {
		// A value of -1 means the span has not yet been computed for the current event. setEvent
		// resets it, so the square root runs at most once per event.
		if (currentSpan == -1) {
			currentSpan = spanX * spanX + spanY * spanY;
			currentSpan = (float) Math.sqrt(currentSpan);
		}
		return currentSpan;
	}

	/**
	 * Return the previous distance between the two pointers forming the
	 * gesture in progress.
	 *
	 * @return Distance between pointers in pixels.
	 */
	public float getPreviousSpan() {
		if (previousSpan == -1) {
			previousSpan = prevSpanX * prevSpanX + prevSpanY * prevSpanY;
			previousSpan = (float) Math.sqrt(previousSpan);
		}
		return previousSpan;
	}

	/**
	 * Precondition: currentEvent is non-null, and both it and the incoming event carry at least
	 * two pointers. Otherwise getX(1) or prev fails.
	 */
	void setEvent(MotionEvent motionEvent) {
		if (previousEvent != null) {
			// The old copy is recycled before it is overwritten, so pooled events are not leaked.
			previousEvent.recycle();
		}
		previousEvent = MotionEvent.obtain(motionEvent);

		currentSpan = -1;
		previousSpan = -1;
		// scaleFactor uses the same -1 marker for "not computed for this event".
		scaleFactor = -1;

		MotionEvent prev = currentEvent;

		final float px0 = prev.getX(0);
		final float py0 = prev.getY(0);
		final float px1 = prev.getX(1);
		final float py1 = prev.getY(1);
		final float cx0 = motionEvent.getX(0);
		final float cy0 = motionEvent.getY(0);
		final float cx1 = motionEvent.getX(1);
		final float cy1 = motionEvent.getY(1);

		final float pvx = px1 - px0;
		final float pvy = py1 - py0;
		final float cvx = cx1 - cx0;
		final float cvy = cy1 - cy0;

		prevSpanX = pvx;
		prevSpanY = pvy;
		spanX = cvx;
		spanY = cvy;
		// The focus is the midpoint of the two pointers. For example, x0=100 and x1=300 give
		// cvx=200 and focusX=200.
		focusX = cx0 + cvx * 0.5f;
		focusY = cy0 + cvy * 0.5f;
		timeDelta = motionEvent.getEventTime() - prev.getEventTime();
		// Pressures are the sums over both pointers, not averages.
		currentPressure = motionEvent.getPressure(0) + motionEvent.getPressure(1);
		previousPressure = prev.getPressure(0) + prev.getPressure(1);
	}

	/**
	 * Takes the touch events of the view. A second pointer going down starts a gesture and keeps a
	 * copy of that event; each move with two or more pointers then reports to the listener, and the
	 * copy is replaced only when the listener accepts the step. Any pointer going up ends the
	 * gesture.
	 *
	 * @return true while the event belongs to a two finger gesture
	 */
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;

		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_POINTER_DOWN:
			if (event.getPointerCount() == 2) {
				reset();
				currentEvent = MotionEvent.obtain(event);
				inProgress = true;
				active = true;
				handled = true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (inProgress && currentEvent != null && event.getPointerCount() >= 2) {
				setEvent(event);
				if (listener != null && listener.onScale(this)) {
					currentEvent.recycle();
					currentEvent = MotionEvent.obtain(event);
				}
				handled = true;
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			handled = inProgress;
			reset();
			break;
		default:
			break;
		}

		return handled;
	}
}
