/*
 * Keeps the thumbnail view of one index grid cell so that recycled cells skip the view lookup.
 */
package com.mivorio.dev281819.app392240;

import android.widget.ImageView;

final class Gallery46546IndexViewHolder {
	ImageView thumbnail = null;

	public Gallery46546IndexViewHolder()
	{
	}
}
