package com.mivorio.dev281819.app392240;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.GridView;

/**
 * Runs after layout, once the grid's width is known. It picks the column count and width, then
 * attaches the adapter, and removes itself so this happens only once.
 */
final class DashboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final Dashboard_000 dashboard;

	DashboardLayoutListener(Dashboard_000 dashboard) {
		this.dashboard = dashboard;
	}

	@Override
	public final void onGlobalLayout() {
		GridView grid = (GridView) dashboard.findViewById(R.id.gridview);

		if (grid != null)
		{
			Resources resources = dashboard.getResources();
			// Converts 3dp to pixels, rounding to nearest. For example, density 2.0 gives 6.5,
			// which truncates to 6 px.
			final int marginPx = (int) (3 * resources.getDisplayMetrics().density + 0.5f);
			final int widthAvailable = grid.getWidth() - (marginPx * 2);
			final int heightAvailable;

			// Calculate the number of columns in the GridView and the width of those columns
			if(resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
				final Display dm = ((WindowManager) dashboard.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

				// In landscape use the smaller of a third of the available width and a third of the available height
				heightAvailable = dm.getHeight() - (marginPx * 2);

				// Example: a width of 720 with 6 px margins leaves 708 available, so each column
				// is 236 and there are 3 columns with no remainder.
				dashboard.columnWidth = Math.min(widthAvailable / 3, heightAvailable / 3);
			}else{
				// In portrait use a third of the available width
				dashboard.columnWidth = widthAvailable / 3;
			}
			// Divide the available width by the column width found above, dropping the remainder
			dashboard.numColumns = widthAvailable / dashboard.columnWidth;

			// Add a column when the remainder is more than half a column
			if (dashboard.numColumns + 0.5 < (double) widthAvailable / dashboard.columnWidth) {
				// Example: with 1000 px available and 280 px columns, 1000/280 = 3.57 > 3.5, so
				// there are 4 columns. With 300 px columns, 3.33 keeps 3.
				dashboard.numColumns++;
			}

			// Now we have the number of columns, we can re-calculate the column width
			dashboard.columnWidth = grid.getWidth() / dashboard.numColumns;

			if (dashboard.dashboardAdapter != null) {
				// This must come before setAdapter, because createView reads the selector size
				// when cells are created.
				dashboard.dashboardAdapter.setSelectorSize(dashboard.columnWidth);
			}

			// The listener is removed so that later layouts do not recompute the columns and reset
			// the adapter.
			grid.getViewTreeObserver().removeGlobalOnLayoutListener(this);

			grid.setNumColumns(dashboard.numColumns);

			grid.setAdapter(dashboard.dashboardAdapter);
		}
	}
}
