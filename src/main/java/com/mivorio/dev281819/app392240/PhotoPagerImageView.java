/*
 * Shows a bitmap through an image matrix built from two parts. baseMatrix fits the drawable into
 * the view and is recomputed on each new bitmap or layout change. zoomMatrix holds the pinch zoom
 * and survives layout changes. applyMatrix joins them into displayMatrix. onTouchEvent tracks
 * whether a gesture is still a tap and feeds every event to TwoFingerGestureDetector, whose
 * PinchListener calls zoomBy.
 */
package com.mivorio.dev281819.app392240;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * The photo of a viewer page. It is drawn fitted to the view and centred, and a two finger pinch
 * zooms it between 1x and 4x about the point between the fingers. A tap without a pinch counts as a
 * click.
 */
public class PhotoPagerImageView extends ImageView {
	static final float MIN_SCALE = 1.0f;
	static final float MAX_SCALE = 4.0f;

	/**
	 * Receives every touch event, and reports pinches to PinchListener.
	 */
	TwoFingerGestureDetector detector;
	// The fit-centre placement, and the pinch zoom applied on top of it.
	private final Matrix baseMatrix = new Matrix();
	private final Matrix zoomMatrix = new Matrix();
	/**
	 * A reused buffer that holds base followed by zoom, handed to setImageMatrix.
	 */
	private final Matrix displayMatrix = new Matrix();
	/**
	 * Always within MIN_SCALE..MAX_SCALE, and matches the scale held in zoomMatrix.
	 */
	private float scale = MIN_SCALE;
	/**
	 * The distance in pixels a finger may drift from ACTION_DOWN and still count as a tap.
	 */
	private final int touchSlop;
	private boolean tapPossible = false;
	private float downX = 0, downY = 0;

	public PhotoPagerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Matrix scale type is needed for setImageMatrix to place the drawable.
		setScaleType(ScaleType.MATRIX);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		detector = new TwoFingerGestureDetector(context, new PinchListener());
	}

	/**
	 * Shows the bitmap unzoomed, fitted to the view and centred.
	 */
	public final void setImageBitmapReset(Bitmap bitmap) {
		setImageBitmap(bitmap);
		scale = MIN_SCALE;
		zoomMatrix.reset();
		// Must follow setImageBitmap, since the fit is computed from the new drawable's size.
		updateBaseMatrix();
		applyMatrix();
	}

	/**
	 * The current zoom, 1 when the photo is shown at its fit.
	 */
	public final float getScale() {
		return scale;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Only a size change alters the fit. The zoom stays in place on top of it.
		if (changed) {
			updateBaseMatrix();
			applyMatrix();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Each gesture starts as a possible tap. A second finger, a move past touchSlop or a
			// cancel rules it out.
			tapPossible = true;
			downX = event.getX();
			downY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			tapPossible = false;
			// A pinch must not be taken by the pager as a swipe.
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
				tapPossible = false;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			tapPossible = false;
			break;
		default:
			break;
		}

		// The detector sees every event, including the UP that may end a tap.
		detector.onTouchEvent(event);

		// For example, a down at (100,100) and an up after moves no more than touchSlop away, with
		// no second finger, counts as a click.
		if (event.getActionMasked() == MotionEvent.ACTION_UP && tapPossible) {
			tapPossible = false;
			performClick();
		}
		// Claiming every event keeps the rest of the gesture coming to this view.
		return true;
	}

	/**
	 * Multiplies the zoom by factor about the focus, kept within MIN_SCALE..MAX_SCALE. Back at
	 * MIN_SCALE the photo returns to its fit.
	 */
	final void zoomBy(float factor, float focusX, float focusY) {
		// For example, scale 3.5 and factor 1.5 give 5.25, which is clamped to 4.
		float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
		if (newScale == MIN_SCALE) {
			// Resetting, rather than scaling back, also clears the offset that zooming about a
			// focus leaves, so the photo returns exactly to its fit.
			zoomMatrix.reset();
		} else {
			// Only the change is applied. For example, going from 3.5 to the clamped 4 posts a
			// step of 4 / 3.5, about 1.14.
			float step = newScale / scale;
			zoomMatrix.postScale(step, step, focusX, focusY);
		}
		scale = newScale;
		applyMatrix();
	}

	private void updateBaseMatrix() {
		baseMatrix.reset();
		Drawable drawable = getDrawable();
		int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		// Before layout, or with no drawable, the fit stays the identity until onLayout or a new
		// bitmap recomputes it.
		if (drawable == null || viewWidth <= 0 || viewHeight <= 0) {
			return;
		}
		int drawableWidth = drawable.getIntrinsicWidth();
		int drawableHeight = drawable.getIntrinsicHeight();
		if (drawableWidth <= 0 || drawableHeight <= 0) {
			return;
		}
		// The whole drawable fits inside the content area, scaled uniformly and centred. For
		// example, 2000x1000 into 1000x1000 scales by 0.5 and sits 250 px down.
		baseMatrix.setRectToRect(new RectF(0, 0, drawableWidth, drawableHeight),
				new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
	}

	private void applyMatrix() {
		displayMatrix.set(baseMatrix);
		// Post-concatenating the zoom applies it in view coordinates, where the pinch focus is
		// measured.
		displayMatrix.postConcat(zoomMatrix);
		setImageMatrix(displayMatrix);
	}

	/**
	 * Scales by the ratio of the current to the previous finger span.
	 */
	private final class PinchListener extends DefaultGestureListener {
		@Override
		public boolean onScale(TwoFingerGestureDetector detector) {
			float previousSpan = detector.getPreviousSpan();
			// With no earlier span to compare against, the event is ignored, which also avoids
			// dividing by zero.
			if (previousSpan <= 0) {
				return false;
			}
			zoomBy(detector.getCurrentSpan() / previousSpan, detector.focusX, detector.focusY);
			return true;
		}
	}
}
