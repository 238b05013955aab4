/*
 * Robolectric tests for Dashboard_000's section grid and for the About and Home/Up items shared by
 * every screen. The grid's icons arrive after setup, so laidOutGrid alternates draining the main
 * looper with short sleeps until iconsShown finds a bitmap in every cell. The tests then match
 * each cell's title and icon resource against the two array resources by index, check the column
 * count and thumbnail width for portrait and a landscape configuration, and check that each cell
 * starts its section in order. The About dialog's texts are checked on all nine screens, and Home
 * is checked on a gallery, a viewer and the dashboard.
 */
package com.mivorio.dev281819.app392240;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The dashboard and the action bar items every screen shares (About, Home/Up).
 * ActionBarSherlock takes its native path here, so menu items are clicked through
 * shadowOf(activity).clickMenuItem(id), which reaches the screens' onOptionsItemSelected.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
	/** Lets the main looper run until every cell shows its icon, or five seconds pass. */
	private static GridView laidOutGrid(Dashboard_000 dashboard) throws InterruptedException {
		// Up to 250 rounds of a 20 ms sleep give the five-second bound; the grid is returned even
		// when the icons never arrive, so the later assertions report the failure.
		GridView grid = (GridView) dashboard.findViewById(R.id.gridview);
		for (int i = 0; i < 250 && !iconsShown(grid); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		return grid;
	}

	private static boolean iconsShown(GridView grid) {
		// An empty grid counts as not ready, so polling goes on until layout has made the cells.
		if (grid.getChildCount() == 0) {
			return false;
		}
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (icon(grid.getChildAt(i)) == null) {
				return false;
			}
		}
		return true;
	}

	/** The bitmap a cell's thumbnail shows; a cell waiting for its icon shows a null bitmap. */
	private static Bitmap icon(View cell) {
		// The cast assumes a BitmapDrawable; any other drawable type throws ClassCastException
		// instead of returning null.
		BitmapDrawable drawable = (BitmapDrawable) ((ImageView) cell.findViewById(R.id.dashboard_thumbnail)).getDrawable();
		return drawable == null ? null : drawable.getBitmap();
	}

	@Test
	public void dashboardShowsEachSectionWithItsIcon() throws Exception {
		Dashboard_000 dashboard = Robolectric.buildActivity(Dashboard_000.class).setup().get();
		GridView grid = laidOutGrid(dashboard);
		String[] titles = dashboard.getResources().getStringArray(R.array.activity_000_titles);
		TypedArray icons = dashboard.getResources().obtainTypedArray(R.array.activity_000_icons);
		// Six cells, the same six sections that cellTapStartsItsSection walks.
		assertEquals(6, grid.getChildCount());
		for (int i = 0; i < titles.length; i++) {
			View cell = grid.getChildAt(i);
			assertEquals(titles[i], ((TextView) cell.findViewById(R.id.dashboard_title)).getText().toString());
			assertNotNull("icon " + i, icon(cell));
			// getCreatedFromResId ties each bitmap to the resource at the same index of the icons
			// array, so cell order must follow the array order.
			assertEquals(icons.getResourceId(i, 0), shadowOf(icon(cell)).getCreatedFromResId());
		}
		icons.recycle();
		// Portrait: a third of the width, so three columns whose cells take the column width.
		assertEquals(3, grid.getNumColumns());
		// Integer division: a grid 300 px wide expects 100 px thumbnails.
		assertEquals(grid.getWidth() / 3, grid.getChildAt(0).findViewById(R.id.dashboard_thumbnail).getLayoutParams().width);

		// Icons released, then reloaded: the released array is not recycled a second time.
		dashboard.dashboardAdapter.recycle();
		// Nothing is asserted after this; the test fails only if either call throws.
		dashboard.dashboardAdapter.refreshResources(dashboard);
	}

	@Test
	@Config(qualifiers = "w600dp-h320dp-land")
	public void landscapeColumnsFollowTheShorterSideAndRoundUp() throws Exception {
		// 594 px available and columns of a third of the 314 px height (104): 5.7 columns round up to 6.
		Dashboard_000 dashboard = Robolectric.buildActivity(Dashboard_000.class).setup().get();
		GridView grid = laidOutGrid(dashboard);
		// Six columns, and each thumbnail is the grid width divided by six.
		assertEquals(6, grid.getNumColumns());
		assertEquals(grid.getWidth() / 6, grid.getChildAt(0).findViewById(R.id.dashboard_thumbnail).getLayoutParams().width);
	}

	@Test
	public void cellTapStartsItsSection() throws Exception {
		// Order matches the dashboard cells: cell i must start sections[i].
		Class<?>[] sections = {Gallery46546.class, Gallery46557.class, Custompage193387.class,
				Custompage193675.class, Custompage193676.class, Custompage193677.class};
		Dashboard_000 dashboard = Robolectric.buildActivity(Dashboard_000.class).setup().get();
		GridView grid = laidOutGrid(dashboard);
		for (int i = 0; i < sections.length; i++) {
			// performItemClick reaches the grid's item click listener; getNextStartedActivity
			// removes the intent it returns, so each round sees only its own start.
			grid.performItemClick(grid.getChildAt(i), i, grid.getItemIdAtPosition(i));
			Intent started = shadowOf(dashboard).getNextStartedActivity();
			assertEquals(sections[i].getName(), started.getComponent().getClassName());
		}
	}

	@Test
	public void aboutItemOpensFilledDialogOnEveryScreen() throws Exception {
		// Every screen class, including both photo viewers, which are built here without an
		// index_position extra.
		Class<?>[] screens = {Dashboard_000.class, Gallery46546.class, Gallery46557.class,
				Gallery46546_Content.class, Gallery46557_Content.class, Custompage193387.class,
				Custompage193675.class, Custompage193676.class, Custompage193677.class};
		for (Class<?> screen : screens) {
			Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
			assertTrue(shadowOf(activity).clickMenuItem(R.id.about));
			// Drains the looper so the dialog is showing before getLatestDialog is read.
			shadowOf(Looper.getMainLooper()).idle();
			// The cast fails if the latest dialog is not an AlertDialog.
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			assertTrue(screen.getSimpleName(), dialog.isShowing());
			assertTrue(shadowOf(dialog).getTitle().toString().contains("Your Drawing Guide: Portraits"));
			// The dialog's four TextViews are compared with exact strings.
			assertEquals("Version 4.0.11", text(dialog, R.id.app_version));
			assertEquals("Developed by sampledev", text(dialog, R.id.app_developer));
			assertEquals("Build 4.0.11/313", text(dialog, R.id.build_version));
			assertEquals("Copyright © 2014", text(dialog, R.id.copyright));
			dialog.dismiss();
		}
	}

	/**
	 * findViewById searches the dialog's window; an id the layout lacks gives null and a
	 * NullPointerException here.
	 */
	private static String text(AlertDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void homeStartsTheParentAndFinishes() throws Exception {
		Gallery46546 gallery = Robolectric.buildActivity(Gallery46546.class).setup().get();
		// Home on a gallery starts the dashboard and finishes the gallery.
		assertTrue(shadowOf(gallery).clickMenuItem(android.R.id.home));
		assertEquals(Dashboard_000.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
		assertTrue(gallery.isFinishing());

		// The extra gives the viewer a position to open at; its Home goes to its own gallery, not
		// to the dashboard.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), Gallery46557_Content.class).putExtra("index_position", 2);
		Gallery46557_Content viewer = Robolectric.buildActivity(Gallery46557_Content.class, open).setup().get();
		assertTrue(shadowOf(viewer).clickMenuItem(android.R.id.home));
		assertEquals(Gallery46557.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
		assertTrue(viewer.isFinishing());

		// The dashboard has no parent: Home starts nothing and leaves it open.
		Dashboard_000 dashboard = Robolectric.buildActivity(Dashboard_000.class).setup().get();
		// The return value is not checked; only the absence of a started activity and of finishing
		// is asserted.
		shadowOf(dashboard).clickMenuItem(android.R.id.home);
		assertNull(shadowOf(dashboard).getNextStartedActivity());
		assertFalse(dashboard.isFinishing());
	}
}
