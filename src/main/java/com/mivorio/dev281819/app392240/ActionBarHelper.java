/*
 * Static helpers that every screen calls to set up its action bar and answer its options menu. A
 * screen reads the colour once with getThemeColor, passes it to configure and setThemeColor in
 * onCreate, and applies it again in onStart. It routes onOptionsItemSelected through
 * handleOptionsItem, which asks getParentActivityName where Up should go. The class keeps no
 * state, and each setter returns quietly on a null bar.
 */
package com.mivorio.dev281819.app392240;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/**
 * Action bar set-up shared by the screens: home-as-up, theme colour, navigation mode, and the
 * Home/Up and About options items. Null action bars are ignored.
 */
final class ActionBarHelper {
	private ActionBarHelper() {
	}

	/** The theme colour, from the secondary_color resource. */
	@SuppressWarnings("deprecation")
	static int getThemeColor(Context context) {
		// The single-argument getColor is deprecated on newer platforms, hence the suppression. It
		// ignores any theme and returns the packed ARGB value.
		return context.getResources().getColor(R.color.secondary_color);
	}

	/**
	 * Turns the logo in place of the icon on or off, and home-as-up with the home button.
	 */
	static void configure(ActionBar actionBar, boolean useLogo, boolean homeAsUp) {
		if (actionBar != null) {
			actionBar.setDisplayUseLogoEnabled(useLogo);
			actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
			// The home button's clickability follows homeAsUp, so android.R.id.home reaches
			// handleOptionsItem exactly when the Up arrow is shown.
			actionBar.setHomeButtonEnabled(homeAsUp);
		}
	}

	/** Sets the colour as the bar's background. */
	static void setThemeColor(ActionBar actionBar, int color) {
		if (actionBar != null) {
			actionBar.setBackgroundDrawable(new ColorDrawable(color));
		}
	}

	/**
	 * The context is ignored and the result is always the standard mode, with no tabs or list.
	 * applyMode passes whatever it is given straight to the bar.
	 */
	static int defaultMode(Context context) {
		return ActionBar.NAVIGATION_MODE_STANDARD;
	}

	static void applyMode(ActionBar actionBar, int mode) {
		if (actionBar != null) {
			actionBar.setNavigationMode(mode);
		}
	}

	/**
	 * Home/Up starts the parent activity the manifest declares and finishes this one (false when
	 * there is none); About shows dialog 0. Other items are left to the caller.
	 */
	@SuppressWarnings("deprecation")
	static boolean handleOptionsItem(Activity activity, MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			String parent = getParentActivityName(activity);
			if (parent == null) {
				return false;
			}
			// The class is named by string, so parentActivityName must name an activity of this
			// app for startActivity to find it.
			Intent intent = new Intent();
			intent.setClassName(activity, parent);
			// With CLEAR_TOP, a parent instance already in the task is brought forward and the
			// activities above it are closed, instead of a second copy being stacked.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			activity.finish();
			return true;
		}
		if (id == R.id.about) {
			// The first showDialog(0) makes the activity build the dialog in its own
			// onCreateDialog(0). Each screen maps id 0 to the About dialog.
			activity.showDialog(0);
			return true;
		}
		return false;
	}

	/** The manifest's android:parentActivityName of the activity, or null when none or not found. */
	static String getParentActivityName(Activity activity) {
		try {
			ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
			// This is null when the manifest entry has no parentActivityName, and
			// handleOptionsItem then returns false.
			return info.parentActivityName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
