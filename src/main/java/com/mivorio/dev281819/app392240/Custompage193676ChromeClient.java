/*
 * A site asking for location gets whatever geolocationEnabled holds on the Custompage193676 screen
 * at that moment. The field is read on each prompt, so a change to it takes effect on the next
 * request.
 */
package com.mivorio.dev281819.app392240;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Answers the page's geolocation prompts with the page's geolocationEnabled setting, without
 * remembering the answer.
 */
final class Custompage193676ChromeClient extends WebChromeClient {
	final Custompage193676 page;

	Custompage193676ChromeClient(Custompage193676 page) {
		this.page = page;
	}

	@Override
	public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		callback.invoke(origin, this.page.geolocationEnabled, false);
	}
}
