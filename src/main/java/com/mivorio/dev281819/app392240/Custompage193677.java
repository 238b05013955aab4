/*
 * Shows one web page in a WebView inside an action-bar activity, and calls ad hooks at each
 * lifecycle step. onCreate sets up the bar and builds and configures the WebView. It then picks
 * what to load: a page under the asset folder named by an intent extra, else the saved state, else
 * the URL held in a string resource. The webView field is shared by the key, menu, lifecycle and
 * save-state handlers, so onCreate must run before them. The refresh item reloads the page, and
 * showProgress and hideProgress put a spinner on that item once the menu exists.
 */
package com.mivorio.dev281819.app392240;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage193677 extends SherlockActivity {
	/**
	 * -1 means no mode has been chosen yet; onCreate replaces it with ActionBarHelper.defaultMode,
	 * and onStart reapplies whatever value it holds.
	 */
	int navigationMode = -1;
	private int savedIndex = -1;
	WebView webView;
	boolean cookieSyncEnabled = true;
	/**
	 * Read only in onCreateOptionsMenu: if true there, the spinner is shown at once, because
	 * showProgress does nothing before refreshItem is set.
	 */
	boolean progressVisible = false;
	boolean geolocationEnabled = false;
	/**
	 * One flag drives all four zoom and viewport settings in onCreate, so they are all on or all
	 * off together.
	 */
	private boolean zoomEnabled = true;

	/**
	 * Invokes a no-argument public WebView method by name through reflection; a missing method, an
	 * access failure or an exception thrown by the call is ignored, and nothing happens while
	 * webView is null.
	 */
	private void callWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				Method m = WebView.class.getMethod(methodName);
				m.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

	@Override
	public void onBackPressed() {
		AdLifecycle.onBackPressed(this);
		super.onBackPressed();
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first, or findViewById below cannot find webView1 and
		// contentLayout.
		setContentView(R.layout.custompage193677);
		if (navigationMode == -1) {
			navigationMode = ActionBarHelper.defaultMode(this);
		}
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.configure(actionBar, false, homeAsUpHelper.shouldUseHomeAsUp(this, "gallery"));
			ActionBarHelper.applyMode(actionBar, navigationMode);
		}
		// The instance must exist before onResume and onPause call CookieSyncManager.getInstance.
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new Custompage193677ChromeClient(this));
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new Custompage193677WebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// For a package a.b this gives /data/data/a.b/databases/.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// PluginState exists only from API 8 (Froyo), so the setting is skipped below that.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new Custompage193677DownloadListener(this));
		// getStringExtra returns null when the extra is absent, so the test below checks both null
		// and empty.
		String navigationPage = "";
		Intent intent = getIntent();
		if (intent != null) {
			navigationPage = intent.getStringExtra("com.mivorio.dev281819.app392240.NAVIGATION_PAGE");
		}
		if (navigationPage != null && !navigationPage.equals("")) {
			webView.loadUrl("file:///android_asset/Custompage193677" + navigationPage);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Custompage193677_webview_content));
		}
		// contentLayout must be a LinearLayout, or this cast fails.
		AdLifecycle.showBanner(this, (LinearLayout) findViewById(R.id.contentLayout), AdPosition.NONE);
		StartupHelper.start(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		// Id 0 builds the about dialog; any other id goes to the platform default, which returns
		// null.
		switch (id) {
		case 0:
			dialog = AboutDialogs.createAboutDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);
		// refreshItem is set only here, so showProgress and hideProgress have an effect only after
		// the menu has been built.
		refreshItem = menu.findItem(R.id.refresh);
		if (progressVisible) {
			showProgress();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		AdLifecycle.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// The back key steps back through the page history first, and reaches
		// the default handling only when no history is left.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		// Refresh counts as handled even when webView is null; other items go to ActionBarHelper
		// first and reach the superclass only if it returns false.
		switch (item.getItemId()) {
		case R.id.refresh: {
			handled = true;
			if (webView != null) {
				webView.reload();
			}
			break;
		}
		default: {
			handled = ActionBarHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
		}
		}
		return handled;
	}

	@Override
	protected void onPause() {
		// Ads are hidden and paused before the superclass pause, then the WebView is paused and
		// cookie syncing stops.
		AdLifecycle.hideAd();
		AdLifecycle.onPause(this);
		super.onPause();
		callWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		// This reverses onPause: first the superclass, then the WebView, then cookie sync, and ads
		// last.
		super.onResume();
		callWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		AdLifecycle.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The saved WebView history is what onCreate restores when no intent page is given.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		AdLifecycle.onStart(this);
		// The navigation mode is reapplied on every start, not only in onCreate.
		ActionBarHelper.applyMode(getSupportActionBar(), navigationMode);
	}

	@Override
	protected void onStop() {
		super.onStop();
		AdLifecycle.onStop();
	}

	private MenuItem refreshItem;

	/**
	 * Static, so every instance of this activity shares one helper.
	 */
	private static HomeAsUpHelper homeAsUpHelper = new HomeAsUpHelper();

	protected final void showProgress() {
		if (refreshItem != null) {
			// Replaces the refresh icon with an indeterminate progress layout; with no menu yet
			// this is skipped.
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	protected final void hideProgress() {
		if (refreshItem != null) {
			// A null action view brings back the item's normal icon.
			refreshItem.setActionView(null);
		}
	}

}
