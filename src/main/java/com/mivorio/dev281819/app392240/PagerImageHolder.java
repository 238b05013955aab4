/*
 * Keeps a weak reference to an ImageView and reports its shown or hidden state to the owning
 * PhotoViewPager through setImageShown; both reports do nothing once the view is collected or no
 * pager is set.
 */
package com.mivorio.dev281819.app392240;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class PagerImageHolder {
	PhotoViewPager pager = null;
	private WeakReference imageRef = null;

	public PagerImageHolder(PhotoViewPager paramPhotoViewPager) {
		this.pager = paramPhotoViewPager;
		// A reference to null makes getImageView return null until a real view is set.
		setImageView(null);
	}

	private ImageView getImageView() {
		if (this.imageRef != null) {
			return (ImageView) this.imageRef.get();
		}
		return null;
	}

	public final void notifyShown() {
		ImageView view = getImageView();
		if ((view != null) && (this.pager != null)) {
			this.pager.setImageShown(view, true);
		}
	}

	public final void setImageView(ImageView view) {
		imageRef = new WeakReference<ImageView>(view);
	}

	public final void notifyHidden() {
		ImageView view = getImageView();
		if (view != null) {
			if (this.pager != null) {
				this.pager.setImageShown(view, false);
			}
		}
	}
}
