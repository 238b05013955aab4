/*
 * Supplies a gallery index grid with one square thumbnail cell per entry of the index file name
 * array. getView inflates index_grid_entry when no view is recycled, sizes the thumbnail to the
 * gallery's galleryItemSize and keeps it in a Gallery46546IndexViewHolder tag. It then asks
 * ImageCache for the image under the gallery's asset path, also passing a NamedImageViewTarget
 * built with that name. A returned drawable is shown at once and the tag is cleared; otherwise the
 * thumbnail's tag keeps the image name.
 */
package com.mivorio.dev281819.app392240;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class Gallery46546IndexAdapter extends BaseAdapter {
	private ImageCache imageLoader = null;
	private final LayoutInflater inflater;
	private Context context;
	final Gallery46546 gallery;
	Resources resources;
	int indexArrayId;
	String[] fileNames;

	public Gallery46546IndexAdapter(Gallery46546 gallery, Context context) {
		super();
		this.gallery = gallery;
		this.context = context;
		this.indexArrayId = R.array.Gallery46546_photo_index_files;
		this.resources = gallery.getResources();
		// The file names are read once here, so getCount and getView see the same fixed list.
		this.fileNames = resources.getStringArray(indexArrayId);
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = ImageCache.getInstance(context);
	}

	@Override
	public final int getCount() {
		return this.fileNames.length;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, final View convertView, final ViewGroup parent) {
		// get view for row item
		View rowView = convertView;

		// A negative position returns convertView unchanged.
		if (position >= 0) {
			if (rowView == null) {
				if (this.inflater != null) {
					rowView = this.inflater.inflate(R.layout.index_grid_entry, parent, false);

					// Creates a ViewHolder and store a reference to the thumbnail view
					if (rowView != null) {
						Gallery46546IndexViewHolder holder = new Gallery46546IndexViewHolder();
						holder.thumbnail = (ImageView) rowView.findViewById(R.id.thumbnail);
						// The size is read from the gallery only when a cell is inflated, so a
						// recycled cell keeps the size it was created with.
						holder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(gallery.galleryItemSize, gallery.galleryItemSize));
						rowView.setTag(holder);
					}
				}
			}

			if (rowView != null) {
				Gallery46546IndexViewHolder holder = (Gallery46546IndexViewHolder) rowView.getTag();
				String imageName;
				NamedImageViewTarget imageTarget;

				if (holder != null) {
					if (holder.thumbnail != null) {
						imageName = "Gallery46546/gallery_392240_281819_46546/" + fileNames[position];

						imageTarget = new NamedImageViewTarget(holder.thumbnail, imageName);

						// Store the image name in the tag so that we can ensure getView() only loads the correct image
						holder.thumbnail.setTag(imageName);
						BitmapDrawable image = imageLoader.loadImage(imageName, imageTarget);

						// When the cache has no drawable ready, a recycled cell keeps its earlier
						// image for now and its tag keeps the new name.
						if (image != null)
						{
							holder.thumbnail.setImageDrawable(image);
							holder.thumbnail.setTag(null);
						}
					}
				}
			}
		}

		return rowView;
	}
}
