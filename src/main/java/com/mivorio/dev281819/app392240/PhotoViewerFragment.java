/*
 * A single viewer page, built from arguments through newInstance. onCreate reads the title,
 * caption, asset path and caption setting. onCreateView fills the layout, starts the image load
 * through ImageCache and wires the photo's click to the host's toggleCaptions. onStart then takes
 * the host activity's captionsVisible, so every page matches the viewer's current setting. The
 * host can later call setCaptionsVisible to slide the panel.
 */
package com.mivorio.dev281819.app392240;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One page of the photo viewer: the photo, with its title and caption in a sliding panel. A tap on
 * the photo asks the hosting viewer to show or hide the captions.
 */
public class PhotoViewerFragment extends Fragment {
	/**
	 * These keys tie newInstance to onCreate. Renaming one on only one side silently loses the
	 * value.
	 */
	private static final String ARG_FILE_STEM = "fileStem";
	private static final String ARG_TITLE = "title";
	private static final String ARG_CAPTION = "caption";
	private static final String ARG_CAPTIONS_VISIBLE = "captionsVisible";
	/**
	 * Stored in the arguments, but onCreate does not read it.
	 */
	private static final String ARG_VIEWER_MODE = "viewerMode";

	private String fileStem = null;
	private String title = null;
	private String caption = null;
	/**
	 * Defaults to true when the fragment has no arguments or lacks the key.
	 */
	private boolean captionsVisible = true;
	/**
	 * Set only while the view exists, and null after onDestroyView.
	 */
	private SlidingPanel captionPanel = null;

	public PhotoViewerFragment() {
	}

	/**
	 * fileStem is the photo's asset path; captionsVisible is the viewer's setting when the page is
	 * made.
	 */
	public static PhotoViewerFragment newInstance(String fileStem, String title, String caption,
			boolean captionsVisible, boolean viewerMode) {
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		Bundle args = new Bundle();
		args.putString(ARG_FILE_STEM, fileStem);
		args.putString(ARG_TITLE, title);
		args.putString(ARG_CAPTION, caption);
		args.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
		args.putBoolean(ARG_VIEWER_MODE, viewerMode);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			fileStem = args.getString(ARG_FILE_STEM);
			title = args.getString(ARG_TITLE);
			caption = args.getString(ARG_CAPTION);
			// Values saved in the arguments come back after the fragment is recreated, since
			// arguments outlive the instance.
			captionsVisible = args.getBoolean(ARG_CAPTIONS_VISIBLE, true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.photo_viewer_page, container, false);

		((TextView) view.findViewById(R.id.photoTitle)).setText(title);
		((TextView) view.findViewById(R.id.photoCaption)).setText(caption);

		// The panel starts closed and GONE, so only an open request changes it here.
		captionPanel = (SlidingPanel) view.findViewById(R.id.captionPanel);
		// The second argument is false here, while setCaptionsVisible passes true.
		captionPanel.setPanelVisible(captionsVisible, false);

		PhotoPagerImageView imageView = (PhotoPagerImageView) view.findViewById(R.id.photoImage);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click comes from PhotoPagerImageView, which calls performClick only for a
				// tap, never during a pinch.
				toggleHostCaptions();
			}
		});

		if (fileStem != null) {
			// The callback applies the bitmap only while the tag still names this photo.
			imageView.setTag(fileStem);
			// A cached image comes back at once and is shown below. Otherwise null comes back, and
			// the callback delivers the bitmap later.
			BitmapDrawable drawable = ImageCache.getInstance(getActivity()).loadImage(fileStem,
					new ImageViewBitmapCallback(imageView, fileStem));
			if (drawable != null) {
				// setImageBitmapReset resets any zoom, so a recreated page starts at its fit.
				imageView.setImageBitmapReset(drawable.getBitmap());
			}
		}

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs after the saved view state is restored, so the viewer's current setting wins over
		// the panel's saved one.
		Activity activity = getActivity();
		// Under any other host, the value from the arguments stays in use.
		if (activity instanceof Gallery46546_Content) {
			captionsVisible = ((Gallery46546_Content) activity).captionsVisible;
		} else if (activity instanceof Gallery46557_Content) {
			captionsVisible = ((Gallery46557_Content) activity).captionsVisible;
		}
		captionPanel.setPanelVisible(captionsVisible, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this, setCaptionsVisible only records the value, and the next onCreateView and
		// onStart apply it.
		captionPanel = null;
	}

	/**
	 * Slides the caption panel in or out.
	 */
	public void setCaptionsVisible(boolean visible) {
		captionsVisible = visible;
		// Safe to call between views, since the value is kept for when the view is rebuilt.
		if (captionPanel != null) {
			captionPanel.setPanelVisible(visible, true);
		}
	}

	void toggleHostCaptions() {
		Activity activity = getActivity();
		// Under a host of any other type, a tap does nothing.
		if (activity instanceof Gallery46546_Content) {
			((Gallery46546_Content) activity).toggleCaptions();
		} else if (activity instanceof Gallery46557_Content) {
			((Gallery46557_Content) activity).toggleCaptions();
		}
	}
}
