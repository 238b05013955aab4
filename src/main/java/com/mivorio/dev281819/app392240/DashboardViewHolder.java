/*
 * Holds the title, subtitle and thumbnail views of one dashboard cell, stored in the cell's tag
 * for reuse.
 */
package com.mivorio.dev281819.app392240;

import android.widget.ImageView;
import android.widget.TextView;

final class DashboardViewHolder {
	TextView titleView = null;
	TextView subtitleView = null;
	ImageView thumbnailView = null;
	int position = 0;

	public DashboardViewHolder()
	{
	}
}
