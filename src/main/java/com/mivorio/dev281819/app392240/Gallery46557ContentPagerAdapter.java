/*
 * Feeds a view pager with one PhotoViewerFragment per gallery photo, built from three parallel
 * string arrays of file names, titles and captions. getItem builds each fragment from an asset
 * path plus the content screen's caption and viewer settings. instantiateItem keeps a weak
 * reference to whatever fragment the parent returns. getCachedFragment reads those references, and
 * destroyItem clears them so that a removed page is reported as null.
 */
package com.mivorio.dev281819.app392240;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class Gallery46557ContentPagerAdapter extends FragmentStatePagerAdapter {
	final Gallery46557_Content content;
	/**
	 * Keys are autoboxed page positions and values are WeakReferences, so the map never keeps a
	 * fragment alive; cleared entries stay in the map.
	 */
	private Map fragmentRefs = new HashMap();

	public Gallery46557ContentPagerAdapter(Gallery46557_Content content, FragmentManager fm) {
		super(fm);
		this.content = content;
	}

	// Returns the cached fragment for the position, or null if there is none
	public final Fragment getCachedFragment(int position) {
		Fragment fragment = null;

		WeakReference ref = (WeakReference) fragmentRefs.get(position);

		if (ref != null) {
			fragment = (Fragment) ref.get();
		}

		return fragment;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);

		// Clear the cached reference to the destroyed fragment
		WeakReference ref = (WeakReference) fragmentRefs.get(position);

		if (ref != null) {
			ref.clear();
		}
	}

	public final int getCount() {
		// The file array is read again on every call, and getItem indexes titles and captions by
		// the same position, so both need at least this many entries.
		return content.getResources().getStringArray(R.array.Gallery46557_photo_files).length;
	}

	public final Fragment getItem(int position) {
		PhotoViewerFragment fragment = null;
		String fileStem;
		String title;
		String subtitle;
		Resources resources = content.getResources();

		if (resources != null) {
			String[] fileNames = resources.getStringArray(R.array.Gallery46557_photo_files);
			String[] titles = resources.getStringArray(R.array.Gallery46557_photo_titles);
			String[] subtitles = resources.getStringArray(R.array.Gallery46557_photo_captions);

			if (fileNames != null && titles != null && subtitles != null) {
				// For example, position 0 with the file name x.jpg gives
				// Gallery46557/gallery_392240_281819_46557/x.jpg.
				fileStem = "Gallery46557/gallery_392240_281819_46557/" + fileNames[position];
				title = titles[position];
				subtitle = subtitles[position];
				fragment = PhotoViewerFragment.newInstance(fileStem, title, subtitle, content.captionsVisible, content.viewerMode);
			}
		}

		return fragment;
	}

	// Lets the parent create or restore the fragment and keeps a weak reference to it in the cache
	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		// The parent can return a restored fragment without calling getItem, so recording the
		// reference here covers both new and restored pages.
		PhotoViewerFragment fragment = (PhotoViewerFragment) super.instantiateItem(container, position);

		if (fragment != null) {
			WeakReference ref;

			ref = (WeakReference) fragmentRefs.get(position);

			if (ref != null) {
				// The old reference is cleared before it is replaced, so nothing holding it can
				// still reach the earlier fragment.
				ref.clear();
			}

			fragmentRefs.put(position, new WeakReference(fragment));
		}

		return fragment;
	}
}
