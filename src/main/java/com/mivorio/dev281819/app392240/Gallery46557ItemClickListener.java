/*
 * Opens the gallery's content screen when a grid cell is tapped. It loads the screen's class by
 * name, clears the activities above it and passes the tapped position as the index_position extra.
 * If the class is not found, the tap does nothing.
 */
package com.mivorio.dev281819.app392240;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class Gallery46557ItemClickListener implements AdapterView.OnItemClickListener {
	final Gallery46557 gallery;

	Gallery46557ItemClickListener(Gallery46557 gallery) {
		this.gallery = gallery;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {

		try {
			Class<?> intentClass;
			intentClass = Class.forName("com.mivorio.dev281819.app392240.Gallery46557_Content");
			Intent intent = new Intent(gallery, intentClass);

			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			intent.putExtra("index_position", position);

			gallery.startActivity(intent);
		} catch (ClassNotFoundException e) {
		}
	}
}
