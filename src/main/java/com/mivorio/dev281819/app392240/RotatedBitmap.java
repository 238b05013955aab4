/*
 * Pairs a bitmap with a rotation in degrees and caches the width and height of the bitmap's
 * bounding box once rotated by that angle.
 */
package com.mivorio.dev281819.app392240;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class RotatedBitmap {
	Bitmap bitmap = null;
	int height;
	int rotatedHeight;
	int rotatedWidth;
	int rotation;
	int width;

	public RotatedBitmap(Bitmap paramBitmap, int paramInt) {
		// The remainder keeps the sign, e.g. -450 becomes -90; Matrix rotation accepts either
		// sign.
		this.rotation = (paramInt % 360);
		setBitmap(paramBitmap);
	}

	public final int getRotation() {
		return this.rotation % 360;
	}

	public final void setBitmap(Bitmap paramBitmap) {
		this.bitmap = paramBitmap;
		// A null bitmap keeps the previous sizes.
		if (this.bitmap != null) {
			this.width = paramBitmap.getWidth();
			this.height = paramBitmap.getHeight();
			computeBounds();
		}
	}

	final void computeBounds() {
		Matrix localMatrix = new Matrix();
		int half_width = this.width / 2;
		int half_height = this.height / 2;
		localMatrix.preTranslate(-half_width, -half_height);
		localMatrix.postRotate(this.rotation);
		localMatrix.postTranslate(half_width, half_width);
		RectF localRectF = new RectF(0.0F, 0.0F, this.width, this.height);
		localMatrix.mapRect(localRectF);
		// mapRect turns the rotated rectangle into its axis-aligned bounds, so a 200x100 bitmap at
		// 90 degrees gives 100x200, and at 45 degrees about 212x212.
		this.rotatedWidth = (int) localRectF.width();
		this.rotatedHeight = (int) localRectF.height();
	}
}
