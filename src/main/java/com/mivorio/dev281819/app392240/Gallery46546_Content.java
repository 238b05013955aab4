/*
 * Shows the gallery's asset photos in a pager and keeps the share action pointed at whichever
 * photo is current. onCreate restores the caption flag, registers the wallpaper receiver, themes
 * the action bar and builds the adapter and pager. It then jumps to the requested photo and sets
 * the first share intent. Page changes, the set-wallpaper item and sharing all map a pager
 * position to an asset path through getPhotoAssetPath. captionsVisible is shared with the pages
 * and kept across recreation in the saved bundle. isSettingWallpaper is raised by
 * setPhotoAsWallpaper and lowered by onWallpaperComplete or on failure.
 */
package com.mivorio.dev281819.app392240;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.io.IOException;
import java.io.InputStream;

/**
 * The photo viewer of the gallery: its photos in a pager, each with a title and caption that a tap
 * on the photo shows or hides. The action bar shares the photo on show or sets it as wallpaper.
 */
public class Gallery46546_Content extends SherlockFragmentActivity {
	/**
	 * Bundle key written in onSaveInstanceState and read back in onCreate.
	 */
	private static final String STATE_CAPTIONS_VISIBLE = "captionsVisible";

	int themeColor = -1;

	/**
	 * Static, so every instance of this activity shares one helper.
	 */
	private static HomeAsUpHelper helper = new HomeAsUpHelper();

	/**
	 * Whether the pages show their caption panel. New pages take it from here.
	 */
	boolean captionsVisible = true;
	boolean viewerMode = true;
	/**
	 * True between onResume and onPause; the wallpaper receiver only reports while it holds.
	 */
	boolean inForeground = false;
	boolean isSettingWallpaper = false;

	PhotoViewPager pager;
	Gallery46546ContentPagerAdapter adapter;
	ShareActionProvider shareActionProvider;
	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	private final BroadcastReceiver wallpaperChangeReceiver = new Gallery46546ContentWallpaperReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.photo_viewer);

		if (savedInstanceState != null) {
			// The fallback is the field's own value, true, so a bundle without the key leaves
			// captions shown.
			captionsVisible = savedInstanceState.getBoolean(STATE_CAPTIONS_VISIBLE, captionsVisible);
		}

		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered for the whole life of the activity; onDestroy unregisters it, and the two
		// calls must stay paired.
		this.registerReceiver(wallpaperChangeReceiver, filter);

		// -1 means no theme colour has been set yet, so one is fetched from ActionBarHelper.
		if (themeColor == -1) {
			themeColor = ActionBarHelper.getThemeColor(this);
		}

		ActionBar bar = getSupportActionBar();
		if (bar != null) {
			ActionBarHelper.configure(bar, false, helper.shouldUseHomeAsUp(this, "gallery"));
			ActionBarHelper.setThemeColor(bar, themeColor);
		}

		// Created before the pager, because the initial updateShareIntent call and onPageSelected
		// both write into it before onCreateOptionsMenu attaches it to the share item.
		shareActionProvider = new ShareActionProvider(this);

		adapter = new Gallery46546ContentPagerAdapter(this, getSupportFragmentManager());
		pager = (PhotoViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Every page change retargets sharing, so the share item always sends the photo on
				// show.
				updateShareIntent(position);
			}
		});
		// Without the extra the viewer opens at position 0, the first photo.
		pager.setCurrentItem(getIntent().getIntExtra("index_position", 0));
		// Set directly because the listener fires only on a change of page, and opening at
		// position 0 causes none.
		updateShareIntent(pager.getCurrentItem());

		AdLifecycle.showBanner(this, (LinearLayout) findViewById(R.id.contentLayout), AdPosition.NONE);

		StartupHelper.start(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		AdLifecycle.onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		inForeground = true;
		AdLifecycle.onResume(this);
	}

	@Override
	protected void onPause() {
		// The ads are paused before super.onPause runs.
		AdLifecycle.hideAd();
		AdLifecycle.onPause(this);
		inForeground = false;
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		AdLifecycle.onStop();
	}

	@Override
	public void onDestroy() {
		AdLifecycle.onDestroy(this);
		super.onDestroy();
		// Balances the registerReceiver call in onCreate.
		this.unregisterReceiver(wallpaperChangeReceiver);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps a caption toggle through recreation, for example a rotation.
		outState.putBoolean(STATE_CAPTIONS_VISIBLE, captionsVisible);
	}

	@Override
	public void onBackPressed() {
		AdLifecycle.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mi = getSupportMenuInflater();
		if (mi != null) {
			mi.inflate(R.menu.photo_viewer_options_menu, menu);
			mi.inflate(R.menu.default_options_menu, menu);
		}
		MenuItem shareItem = menu.findItem(R.id.share);
		if (shareItem != null) {
			// The null check covers a menu set that defines no share item; sharing is then simply
			// absent.
			shareItem.setActionProvider(shareActionProvider);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.set_wallpaper) {
			// Always acts on the photo currently on show.
			setPhotoAsWallpaper(pager.getCurrentItem());
			return true;
		}
		// The share item is left unhandled, so its submenu opens.
		return ActionBarHelper.handleOptionsItem(this, item)
				|| super.onOptionsItemSelected(item);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		// Dialog id 0 is the About dialog; every other id goes to the superclass.
		case 0:
			dialog = AboutDialogs.createAboutDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	/**
	 * Shows or hides the captions of the pages around the current one, which are the pages the
	 * pager keeps.
	 */
	public void toggleCaptions() {
		captionsVisible = !captionsVisible;
		int current = pager.getCurrentItem();
		// For current 4 this visits 3, 4 and 5; at current 0 it also asks for -1, which the
		// instanceof test skips if no fragment comes back.
		for (int position = current - 1; position <= current + 1; position++) {
			Fragment fragment = adapter.getCachedFragment(position);
			if (fragment instanceof PhotoViewerFragment) {
				((PhotoViewerFragment) fragment).setCaptionsVisible(captionsVisible);
			}
		}
	}

	/**
	 * Called by the wallpaper receiver once the wallpaper has changed.
	 */
	public void onWallpaperComplete() {
		isSettingWallpaper = false;
	}

	/**
	 * Writes the photo straight into WallpaperManager. The flag is raised before setStream and
	 * cleared here only on IOException; otherwise onWallpaperComplete clears it.
	 */
	private void setPhotoAsWallpaper(int index) {
		String assetPath = getPhotoAssetPath(index);
		// A blank entry does nothing: no wallpaper, no toast, and the flag stays as it was.
		if ("".equals(assetPath)) {
			return;
		}
		InputStream imageStream = null;
		try {
			// Raised before the asset is opened, so it is already true if open throws and the
			// catch lowers it again.
			isSettingWallpaper = true;
			imageStream = getAssets().open(assetPath);
			WallpaperManager.getInstance(this).setStream(imageStream);
		} catch (IOException e) {
			isSettingWallpaper = false;
			Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
		} finally {
			if (imageStream != null) {
				try {
					// A failed close is ignored; setStream has already read the stream or failed.
					imageStream.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Points the share action at the photo at position, through the app's FileAssetProvider.
	 */
	private void updateShareIntent(int position) {
		String assetPath = getPhotoAssetPath(position);
		// On a blank entry the previous share intent stays, so sharing still targets the last
		// photo that had a path.
		if (!"".equals(assetPath)) {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("image/jpeg");
			Uri imageUri = Uri.parse("content://com.mivorio.dev281819.app392240.provider.FileAssetProvider/" + assetPath);
			sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
			shareActionProvider.setShareIntent(sharingIntent);
		}
	}

	/**
	 * Returns "" when the entry of Gallery46546_photo_files is blank.
	 */
	private String getPhotoAssetPath(int index) {
		// The array is read again on every call; index must lie within it, or the lookup throws
		// ArrayIndexOutOfBoundsException.
		String[] photoAssets = getResources().getStringArray(R.array.Gallery46546_photo_files);
		if ("".equals(photoAssets[index])) {
			return "";
		}
		// The result is relative to the assets root, as getAssets().open and the provider URI both
		// expect.
		return "Gallery46546/gallery_392240_281819_46546/" + photoAssets[index];
	}
}
