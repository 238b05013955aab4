package com.mivorio.dev281819.app392240;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;

/**
 * Applies a loaded bitmap only while the view still exists and its String tag matches the tag
 * given at request time, ignoring case.
 */
public final class ImageViewBitmapCallback implements LoadCallback {
	private final String expectedTag;
	private final SoftReference<PhotoPagerImageView> viewRef;

	public ImageViewBitmapCallback(PhotoPagerImageView view,
			String expectedTag) {
		this.viewRef = new SoftReference<PhotoPagerImageView>(view);
		this.expectedTag = expectedTag;
	}

	@Override
	public final void onBitmapLoaded(BitmapDrawable bitmapDrawable) {
		PhotoPagerImageView localPhotoPagerImageView = (PhotoPagerImageView) viewRef.get();
		if (localPhotoPagerImageView == null) {
			return;
		}
		Object localObject = localPhotoPagerImageView.getTag();
		if (localObject == null) {
			return;
		}
		if (!(localObject instanceof String)) {
			return;
		}
		String str = (String) localObject;
		if ((str == null) || (str.equalsIgnoreCase(expectedTag))) {
			localPhotoPagerImageView.setImageBitmapReset(bitmapDrawable
					.getBitmap());
			// Clearing the tag makes any later callback for this view return at the null-tag check
			// without touching the image.
			localPhotoPagerImageView.setTag(null);
		}
	}
}
