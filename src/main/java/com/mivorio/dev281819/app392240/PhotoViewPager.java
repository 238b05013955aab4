/*
 * A ViewPager for the photo viewer with one extra helper, which shows or hides a page's image view
 * without touching the paging itself.
 */
package com.mivorio.dev281819.app392240;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * The viewer's pager. A PagerImageHolder reports through setImageShown whether its page image is
 * on show.
 */
public class PhotoViewPager extends ViewPager {

	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows the image view, or hides it while keeping its place in the page.
	 */
	public final void setImageShown(ImageView view, boolean shown) {
		if (view != null) {
			// INVISIBLE keeps the view measured, so the page layout does not shift when it is
			// shown again.
			view.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
		}
	}
}
