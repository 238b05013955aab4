/*
 * Receives a broadcast and, only while the gallery's inForeground flag is set, shows a long toast
 * that the wallpaper was set, then calls the gallery's onWallpaperComplete.
 */
package com.mivorio.dev281819.app392240;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery46557WallpaperReceiver extends BroadcastReceiver {
	final Gallery46557 gallery;

	Gallery46557WallpaperReceiver(Gallery46557 gallery) {
		this.gallery = gallery;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		final int messageId;

		if (gallery.inForeground) {
			messageId = R.string.wallpaper_set_successfully;

			Toast.makeText(context, messageId, Toast.LENGTH_LONG).show();

			gallery.onWallpaperComplete();
		}
	}
}
