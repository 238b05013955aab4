/*
 * Delivers a loaded bitmap to a PhotoPagerImageView only while the view is still softly reachable
 * and still tagged with the string this request was made for.
 */
package com.mivorio.dev281819.app392240;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;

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
		PhotoPagerImageView view = viewRef.get();
		if (view == null) {
			return;
		}
		// An untagged view, or one retagged for another image, ignores this result; the comparison
		// ignores case.
		Object tag = view.getTag();
		if (tag == null) {
			return;
		}
		if (!(tag instanceof String)) {
			return;
		}
		String tagText = (String) tag;
		if ((tagText == null) || (tagText.equalsIgnoreCase(expectedTag))) {
			view.setImageBitmapReset(bitmapDrawable
					.getBitmap());
			// Clearing the tag makes the view ignore later deliveries until it is tagged again.
			view.setTag(null);
		}
	}
}
