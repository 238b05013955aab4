/*
 * Opens the gallery's content screen when a grid cell is tapped. It loads the screen's class by
 * name, clears the activities above it and passes the tapped position as the index_position extra.
 * If the class is not found, the tap does nothing.
 */
package com.mivorio.dev281819.app392240;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class Gallery46546ItemClickListener implements AdapterView.OnItemClickListener {
	final Gallery46546 gallery;

	Gallery46546ItemClickListener(Gallery46546 gallery) {
		this.gallery = gallery;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {

		try {
			Class<?> intentClass;
			intentClass = Class.forName("com.mivorio.dev281819.app392240.Gallery46546_Content");
			Intent intent = new Intent(gallery, intentClass);

			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			intent.putExtra("index_position", position);

			gallery.startActivity(intent);
		} catch (ClassNotFoundException e) {
		}
	}
}
