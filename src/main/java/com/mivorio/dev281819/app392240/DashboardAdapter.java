/*
 * Supplies dashboard grid cells with a title, a subtitle and a thumbnail, taking texts from two
 * string arrays and icons from an IconCache. createView inflates the cell layout and stores a
 * DashboardViewHolder in the view's tag. getView reuses those child views and takes an icon the
 * cache already holds for the position; failing that, it queues an IconRequest on the cache's
 * pending list and starts or restarts the cache's fetch thread. recycle and refreshResources pass
 * release and reload requests on to the same cache.
 */
package com.mivorio.dev281819.app392240;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class DashboardAdapter extends BaseAdapter {
	/**
	 * Layout and child view ids read by createView; the constructor points them at the image-only
	 * row layout, and subclasses can read them.
	 */
	protected int layoutResId = 0;
	protected int thumbnailId = 0;
	protected int titleId = 0;
	protected int subtitleId = 0;
	protected final LayoutInflater inflater;
	private final Context context;
	private IconCache imageLoader = null;
	private Bitmap placeholderBitmap = null;
	private TypedArray styledAttributes;
	private String[] titles;
	private String[] subtitles;
	private int accentColor;
	/**
	 * Final and set to false in the constructor, so getView sets every subtitle view to GONE.
	 */
	private final boolean showSubtitles;

	public DashboardAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutResId = R.layout.mivorio_dashboard_gallery_row_image_only;
		this.thumbnailId = R.id.dashboard_thumbnail;
		this.titleId = R.id.dashboard_title;
		this.subtitleId = R.id.dashboard_subtitle;
		this.showSubtitles = false;

		Resources resources = context.getResources();

		if (resources != null)
		{
			// getCount uses the length of titles, and getView indexes subtitles by the same
			// position, so the subtitle array needs at least as many entries.
			titles = resources.getStringArray(R.array.activity_000_titles);
			subtitles = resources.getStringArray(R.array.activity_000_subtitles);
			this.imageLoader = new IconCache(new IconSource(context), context);

			try {
				// A missing color resource falls back to the same fixed ARGB value used when there
				// are no resources at all.
				this.accentColor = resources.getColor(R.color.secondary_color);
			} catch (Resources.NotFoundException ex) {
				this.accentColor = 0xFF0084C1;
			}
		} else
		{
			this.accentColor = 0xFF0084C1;	// Default
		}
	}

	public View createView(ViewGroup parent) {

		// Passing false for attachToRoot lets the parent supply layout params only; the caller
		// adds the returned view itself.
		View view = this.inflater.inflate(this.layoutResId, parent, false);

		// Creates a ViewHolder and store references to the child views
		if (view != null) {
			DashboardViewHolder holder = new DashboardViewHolder();
			holder.titleView = (TextView) view.findViewById(this.titleId);
			holder.subtitleView = (TextView) view.findViewById(this.subtitleId);
			holder.thumbnailView = (ImageView) view.findViewById(this.thumbnailId);

			// With the holder kept in the tag, getView reaches the child views of a recycled cell
			// without calling findViewById again.
			view.setTag(holder);
		}

		return view;
	}

	/**
	 * Frees the styled attribute array when one is held, then asks the icon cache to free its
	 * icons.
	 */
	public final void recycle()
	{
		if (styledAttributes != null)
		{
			styledAttributes.recycle();
		}

		if (imageLoader != null)
		{
			imageLoader.recycleIcons();
		}
	}

	/**
	 * Reloads the icons using the resources of the given context
	 * @param context the context whose resources are used
	 */
	public final void refreshResources(Context context)
	{
		if (context != null && imageLoader != null)
		{
			Resources resources = context.getResources();

			if (resources != null)
			{
				imageLoader.reloadIcons(resources);
			}
		}
	}

	public int getCount() {
		// The cell count follows titles alone.
		return this.titles.length;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		// With hasStableIds returning true, the id of each item is its position, which stays fixed
		// because the arrays are read once in the constructor.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// get view for row item
		View rowView = convertView;
	    ImageViewTarget imageTarget;
		Drawable image;

		if (rowView == null) {
			rowView = createView(parent);
		}

		if (rowView != null)
		{
			DashboardViewHolder holder = (DashboardViewHolder) rowView.getTag();

			if (holder != null)
			{
				if (holder.thumbnailView != null)
				{
					// Store position in the tag so that we can ensure getView() only loads the correct image
					imageTarget = new ImageViewTarget(holder.thumbnailView, position);
					holder.thumbnailView.setTag(position);

					IconCache cache = this.imageLoader;
					image = null;

					// Use the cached icon if there is one, otherwise queue a request for the loader thread
					if (cache.iconStore.hasIcon(position))
					{
						image = cache.iconStore.getIcon(position);
					}

					if (image == null)
					{
						IconRequest request = new IconRequest(cache);
						request.position = position;
						request.target = imageTarget;
						// The fetch thread reads pendingIcons as well, so each addition locks on
						// the list itself.
						synchronized (cache.pendingIcons) {
							cache.pendingIcons.add(request);
						}

						// A Thread can run only once, so a NEW thread is started and a TERMINATED
						// one is replaced by a fresh Thread on the same fetchTask. A thread in any
						// other state is left as it is.
						if (cache.fetchThread.getState() == Thread.State.NEW)
						{
							cache.fetchThread.start();
						} else if (cache.fetchThread.getState() == Thread.State.TERMINATED)
						{
							cache.fetchThread = new Thread(cache.fetchTask);
							cache.fetchThread.start();
						}
					}

					if (image != null)
					{
						holder.thumbnailView.setImageDrawable(image);
						// The tag is cleared once the icon is shown directly, so it holds a
						// position only while a request is outstanding.
						holder.thumbnailView.setTag(null);
					} else
					{
						// Blanks a recycled thumbnail so the previous cell's image does not stay
						// visible while the request is pending.
						holder.thumbnailView.setImageBitmap(null);
					}
				}

				if (holder.subtitleView != null)
				{
					String text = subtitles[position];

					holder.subtitleView.setText(text);

					// An empty subtitle is hidden even when subtitles are enabled.
					if (showSubtitles && !text.equals(""))
					{
						holder.subtitleView.setVisibility(View.VISIBLE);
					} else
					{
						holder.subtitleView.setVisibility(View.GONE);
					}
				}

				if (holder.titleView != null)
				{
					holder.titleView.setText(titles[position]);
				}
			}
		}

		return rowView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}
}
