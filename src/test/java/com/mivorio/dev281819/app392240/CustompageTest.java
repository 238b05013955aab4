/*
 * Robolectric tests for the Custompage screens, each built through launch, which sets up the
 * activity and drains the main looper so the WebView's first load is recorded on its
 * ShadowWebView. The assertions then read that shadow's recorded URL and its reload and goBack
 * counts. The WebViewClient and DownloadListener the activity registered are driven by calling
 * them directly from the shadow. Back is sent as a key down and up pair through dispatchKeyEvent,
 * so the activity's own key handling chooses between stepping back in history and finishing. The
 * asset checks open files through the activity's AssetManager.
 */
package com.mivorio.dev281819.app392240;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class CustompageTest {
	/**
	 * Intent extra key the screen reads for a page path; the tests put a path relative to the
	 * screen's asset folder, or an empty string.
	 */
	private static final String EXTRA = "com.mivorio.dev281819.app392240.NAVIGATION_PAGE";

	/**
	 * Creates, starts and resumes the activity with the given intent (null for a plain launch),
	 * then runs the main looper's pending tasks so posted work is done before any assertion.
	 */
	private static ActivityController<Custompage193387> launch(Intent intent) {
		ActivityController<Custompage193387> controller = Robolectric.buildActivity(Custompage193387.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/**
	 * Returns only whether the ACTION_DOWN was consumed; the ACTION_UP is still sent so the key
	 * pair is complete for whichever half the activity acts on.
	 */
	private static boolean back(Custompage193387 page) {
		boolean down = page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		return down;
	}

	/**
	 * The page from the string resource, refresh, progress while loading, back through the history
	 * then out, and a download handed to another app.
	 */
	@Test
	public void pageLoadsRefreshesShowsProgressStepsBackAndHandsOnDownloads() {
		Custompage193387 page = launch(null).get();
		WebView webView = (WebView) page.findViewById(R.id.webView1);
		ShadowWebView shadowWebView = shadowOf(webView);
		// With no extra, the first URL loaded is the string resource itself.
		assertEquals(page.getString(R.string.Custompage193387_webview_content), shadowWebView.getLastLoadedUrl());

		// clickMenuItem is true only when the activity handled the item, and one recorded reload
		// shows the refresh item reaches WebView.reload.
		assertTrue(shadowOf(page).clickMenuItem(R.id.refresh));
		assertEquals(1, shadowWebView.getReloadInvocations());

		// The ABS menu is built through the native menu path the activity exposes.
		RoboMenu menu = new RoboMenu(page);
		assertTrue(page.onCreateOptionsMenu(menu));
		// The client comes from the shadow, so its callbacks are called here by hand rather than
		// by a real page load.
		WebViewClient client = shadowWebView.getWebViewClient();
		String url = shadowWebView.getLastLoadedUrl();
		client.onPageStarted(webView, url, null);
		// onPageStarted sets progressVisible and gives the refresh item an action view of a
		// FrameLayout wrapping a ProgressBar; onPageFinished clears both.
		assertTrue(page.progressVisible);
		View progress = menu.findItem(R.id.refresh).getActionView();
		assertTrue(progress instanceof FrameLayout && ((FrameLayout) progress).getChildAt(0) instanceof ProgressBar);
		client.onPageFinished(webView, url);
		assertFalse(page.progressVisible);
		assertNull(menu.findItem(R.id.refresh).getActionView());

		// A history entry plus canGoBack true makes back go back inside the WebView: one goBack
		// recorded and the activity still open.
		shadowWebView.pushEntryToHistory("file:///android_asset/Custompage193387/page2.html");
		shadowWebView.setCanGoBack(true);
		assertTrue(back(page));
		assertEquals(1, shadowWebView.getGoBackInvocations());
		assertFalse(page.isFinishing());

		String link = "http://example.com/guide.pdf";
		// The listener is called with a URL and MIME type, and the next started activity must be
		// an ACTION_VIEW carrying that same URI.
		shadowWebView.getDownloadListener().onDownloadStart(link, "agent", "attachment", "application/pdf", 10);
		Intent started = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse(link), started.getData());

		// With canGoBack false, back no longer calls goBack, so the count stays at 1, and the
		// activity finishes.
		shadowWebView.setCanGoBack(false);
		back(page);
		assertEquals(1, shadowWebView.getGoBackInvocations());
		assertTrue(page.isFinishing());
		// Back also started the shared interstitial's load: let it end, so no later test finds it running.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * A NAVIGATION_PAGE extra loads that page of the screen's folder; an empty one falls back to
	 * the string's page.
	 */
	@Test
	public void navigationPageExtraLoadsThatPage() {
		Intent intent = new Intent().putExtra(EXTRA, "/page2.html");
		WebView webView = (WebView) launch(intent).get().findViewById(R.id.webView1);
		assertEquals("file:///android_asset/Custompage193387/page2.html", shadowOf(webView).getLastLoadedUrl());

		// A second, separate activity, so its WebView's last URL is its own first load.
		Custompage193387 page = launch(new Intent().putExtra(EXTRA, "")).get();
		webView = (WebView) page.findViewById(R.id.webView1);
		assertEquals(page.getString(R.string.Custompage193387_webview_content), shadowOf(webView).getLastLoadedUrl());
	}

	/** Each page saves its view hierarchy beside the WebView's state, so a recreated page gets it back. */
	@Test
	public void everyPageSavesItsViewHierarchy() {
		// The simple class name labels the assertion, so a failure names the page that lost its
		// state.
		Class<?>[] pages = {Custompage193387.class, Custompage193675.class, Custompage193676.class, Custompage193677.class};
		for (Class<?> page : pages) {
			Bundle saved = new Bundle();
			// "android:viewHierarchyState" is the key under which the platform Activity stores its
			// window's view state in the saved bundle.
			Robolectric.buildActivity(page.asSubclass(Activity.class)).setup().saveInstanceState(saved);
			assertNotNull(page.getSimpleName(), saved.getBundle("android:viewHierarchyState"));
		}
	}

	/**
	 * The four pages' strings name asset pages that exist, and each folder has the page2 the
	 * navigation extra names.
	 */
	@Test
	public void everyPageStringNamesAnExistingAsset() throws Exception {
		int[] strings = {R.string.Custompage193387_webview_content, R.string.Custompage193675_webview_content,
				R.string.Custompage193676_webview_content, R.string.Custompage193677_webview_content};
		// Launched only for a Context with resources and assets; every string is read through this
		// one page.
		Custompage193387 page = launch(null).get();
		String prefix = "file:///android_asset/";
		for (int id : strings) {
			String url = page.getString(id);
			assertTrue(url, url.startsWith(prefix));
			String path = url.substring(prefix.length());
			for (String asset : new String[] {path, path.substring(0, path.lastIndexOf('/')) + "/page2.html"}) {
				try (InputStream in = page.getAssets().open(asset)) {
					// open throws when the asset is missing, failing the test, and read() != -1
					// also rules out an empty file.
					assertTrue(asset, in.read() != -1);
				}
			}
		}
	}
}
