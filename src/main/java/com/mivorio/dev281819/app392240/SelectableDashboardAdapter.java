/*
 * Extends the dashboard adapter so that cells can be given a square size of selectorSize pixels.
 * createView builds the same holder as the base class. Once a nonzero size is set, it gives both
 * the thumbnail and the dashboard_selector image centered square FrameLayout params. In a layout
 * with no thumbnail, it treats dashboard_selector as a LinearLayout and sizes that instead. The
 * size is applied only while a cell is being inflated, so setSelectorSize affects only cells
 * created after it is called.
 */
package com.mivorio.dev281819.app392240;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class SelectableDashboardAdapter extends DashboardAdapter {
	private int selectorSize = 0;

	public SelectableDashboardAdapter(Context context) {
		super(context);
	}

	@Override
	public final View createView(ViewGroup parent) {
		View view = this.inflater.inflate(this.layoutResId, parent, false);

		// Creates a ViewHolder and store references to the child views
		if (view != null) {
			DashboardViewHolder holder = new DashboardViewHolder();
			holder.titleView = (TextView) view.findViewById(this.titleId);
			holder.subtitleView = (TextView) view.findViewById(this.subtitleId);
			holder.thumbnailView = (ImageView) view.findViewById(this.thumbnailId);

			// Zero, the initial value, leaves the sizes from the layout file in place.
			if (selectorSize != 0)
			{
				if (holder.thumbnailView != null)
				{
					holder.thumbnailView.setLayoutParams(
							new FrameLayout.LayoutParams(selectorSize, selectorSize, Gravity.CENTER));

					ImageView selectorView = (ImageView) view.findViewById(R.id.dashboard_selector);

					if (selectorView != null)
					{
						selectorView.setLayoutParams(
								new FrameLayout.LayoutParams(selectorSize, selectorSize, Gravity.CENTER));
					}
				} else
				{
					// In this branch the same id is cast to LinearLayout rather than ImageView, so
					// a layout without a thumbnail must declare dashboard_selector as a
					// LinearLayout.
					LinearLayout layout = (LinearLayout) view.findViewById(R.id.dashboard_selector);

					if (layout != null)
					{
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(selectorSize, selectorSize);
						params.gravity = Gravity.CENTER;
						layout.setLayoutParams(params);
					}
				}
			}

			view.setTag(holder);
		}

		return view;
	}

	/**
	 * Sets the size in pixels used for the thumbnail and selector views created afterwards.
	 */
	public final void setSelectorSize(int sizeInPixels)
	{
		this.selectorSize = sizeInPixels;
	}
}
