/*
 * Receives a broadcast and, only while the content screen's inForeground flag is set, shows a long
 * toast that the wallpaper was set, then calls the screen's onWallpaperComplete.
 */
package com.mivorio.dev281819.app392240;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery46546ContentWallpaperReceiver extends BroadcastReceiver {
	final Gallery46546_Content content;

	Gallery46546ContentWallpaperReceiver(Gallery46546_Content content) {
		this.content = content;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		final int messageId;

		if (content.inForeground) {
			messageId = R.string.wallpaper_set_successfully;

			Toast.makeText(context, messageId, Toast.LENGTH_LONG).show();

			content.onWallpaperComplete();
		}
	}
}
