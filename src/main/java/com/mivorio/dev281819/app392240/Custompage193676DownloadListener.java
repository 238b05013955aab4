/*
 * Passes links that the Custompage193676 screen's WebView offers as downloads on to the system.
 * onDownloadStart wraps the URL in an ACTION_VIEW intent and starts it from the screen, ignoring
 * user agent, content disposition, MIME type and length.
 */
package com.mivorio.dev281819.app392240;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download link to an app that views it. Nothing happens when no app takes the link.
 */
final class Custompage193676DownloadListener implements DownloadListener {
	final Custompage193676 page;

	Custompage193676DownloadListener(Custompage193676 page) {
		this.page = page;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		try {
			this.page.startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}
}
