/*
 * Root screen of the app. onCreate reads the theme colour, sets up a bar without Up and creates
 * SelectableDashboardAdapter. It then hooks the grid's layout and click listeners, adds the banner
 * and calls StartupHelper.start. onItemClick maps a cell position to SECTIONS by index, and each
 * lifecycle step is forwarded to AdLifecycle. onDestroy also recycles the adapter before the
 * activity goes away.
 */
package com.mivorio.dev281819.app392240;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Launcher screen: a grid with one cell per section. DashboardLayoutListener sets the columns and
 * the adapter once the grid has been laid out, and a tap on a cell opens that section.
 */
public class Dashboard_000 extends SherlockActivity implements AdapterView.OnItemClickListener {
	/** The sections in the order of activity_000_titles. */
	private static final Class[] SECTIONS = {
			Gallery46546.class,
			Gallery46557.class,
			Custompage193387.class,
			Custompage193675.class,
			Custompage193676.class,
			Custompage193677.class
	};

	/**
	 * -1 marks the colour as not yet read. Opaque white is also -1 as an ARGB int, so a white
	 * resource would just be read again.
	 */
	int themeColor = -1;
	int columnWidth = 0;
	int numColumns = 0;
	SelectableDashboardAdapter dashboardAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_000);

		if (themeColor == -1) {
			themeColor = ActionBarHelper.getThemeColor(this);
		}

		ActionBar bar = getSupportActionBar();
		if (bar != null) {
			// The dashboard is the root screen, so it has no Up button.
			ActionBarHelper.configure(bar, false, false);
			ActionBarHelper.setThemeColor(bar, themeColor);
		}

		dashboardAdapter = new SelectableDashboardAdapter(this);

		GridView grid = (GridView) findViewById(R.id.gridview);
		if (grid != null) {
			// Until this listener runs, the grid has no adapter and shows no cells.
			grid.getViewTreeObserver().addOnGlobalLayoutListener(new DashboardLayoutListener(this));
			grid.setOnItemClickListener(this);
		}

		AdLifecycle.showBanner(this, (LinearLayout) findViewById(R.id.contentLayout), AdPosition.NONE);

		StartupHelper.start(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions outside SECTIONS are ignored. For example, a seventh cell does nothing while
		// SECTIONS holds six classes.
		if (position >= 0 && position < SECTIONS.length) {
			startActivity(new Intent(this, SECTIONS[position]));
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		AdLifecycle.onStart(this);
		// The colour is applied on every start, not only in onCreate, so the bar has it whenever
		// the screen comes back into view.
		ActionBarHelper.setThemeColor(getSupportActionBar(), themeColor);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AdLifecycle.onResume(this);
	}

	@Override
	protected void onPause() {
		// Ads are hidden and paused while the activity is still resumed, before super.onPause.
		AdLifecycle.hideAd();
		AdLifecycle.onPause(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		AdLifecycle.onStop();
	}

	@Override
	public void onDestroy() {
		// Ad networks are destroyed and the adapter recycled before super.onDestroy tears the
		// activity down.
		AdLifecycle.onDestroy(this);
		if (dashboardAdapter != null) {
			dashboardAdapter.recycle();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// The interstitial is requested before super.onBackPressed finishes this root screen.
		AdLifecycle.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mi = getSupportMenuInflater();
		if (mi != null) {
			mi.inflate(R.menu.default_options_menu, menu);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return ActionBarHelper.handleOptionsItem(this, item)
				|| super.onOptionsItemSelected(item);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		// Id 0 is the only dialog this screen builds. ActionBarHelper.handleOptionsItem asks for
		// it when About is chosen.
		case 0:
			dialog = AboutDialogs.createAboutDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}
}
