/*
 * Keeps the Custompage193675 screen's progressVisible flag in step with page loads. onPageStarted
 * sets the flag before it calls showProgress, and onPageFinished clears it before hideProgress, so
 * both methods already see the new state when they run.
 */
package com.mivorio.dev281819.app392240;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page's progress view in place of the refresh item while a page loads.
 */
final class Custompage193675WebViewClient extends WebViewClient {
	final Custompage193675 page;

	Custompage193675WebViewClient(Custompage193675 page) {
		this.page = page;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		this.page.progressVisible = true;
		this.page.showProgress();
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		this.page.progressVisible = false;
		this.page.hideProgress();
	}
}
