/*
 * Robolectric tests for Gallery46557_Content, the paging photo viewer: captions per page, a tap
 * toggling them on live and rebuilt pages, pinch zoom limits of PhotoPagerImageView, the
 * SlidingPanel's saved state and the share and wallpaper menu items. openViewer launches at a
 * chosen position, and idle advances the main looper's clock by a second so delayed work runs.
 * page reads a fragment's view from the adapter's cache, and loadedPhoto waits for the decoded
 * bitmap. touch builds synthetic finger events on one row at y 200, pinch sends the five-event
 * two-finger sequence, and matrixScale reads the image matrix's X scale to compare with the fitted
 * scale.
 */
package com.mivorio.dev281819.app392240;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.fakes.RoboSubMenu;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

	/**
	 * The index_position extra picks the page the pager opens at.
	 */
	private static Gallery46557_Content openViewer(int position) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery46557_Content.class)
				.putExtra("index_position", position);
		Gallery46557_Content activity = Robolectric.buildActivity(Gallery46557_Content.class, intent).setup().get();
		idle();
		return activity;
	}

	private static void idle() {
		// idleFor moves the clock on by one second, so delayed runnables due within it also run,
		// unlike a plain idle().
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static View page(Gallery46557_Content activity, int position) {
		// getCachedFragment gives null for a page the pager has dropped, so this throws
		// NullPointerException for such a position.
		return activity.adapter.getCachedFragment(position).getView();
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/** Waits for ImageCache's background decode to reach the page's photo. */
	private static PhotoPagerImageView loadedPhoto(View page) throws InterruptedException {
		PhotoPagerImageView photo = (PhotoPagerImageView) page.findViewById(R.id.photoImage);
		// Up to 100 rounds of a 20 ms sleep and an idle; the assertions then fail with "no photo"
		// if nothing arrived.
		for (int i = 0; i < 100 && !(photo.getDrawable() instanceof BitmapDrawable); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("no photo", photo.getDrawable() instanceof BitmapDrawable);
		assertNotNull(((BitmapDrawable) photo.getDrawable()).getBitmap());
		return photo;
	}

	private static MotionEvent touch(int action, float... xs) {
		// Pointer ids run from 0, all fingers at y 200, so only x sets the distance between them.
		int count = xs.length;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 200;
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		long now = SystemClock.uptimeMillis();
		// Down and event time are both now; the trailing arguments give meta state 0, button state
		// 0, precisions of 1, device 0, edge flags 0, source 0 and flags 0.
		return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/**
	 * The pointer index 1 is shifted into the action's index bits, so these events report the
	 * second finger going down or up.
	 */
	private static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
	private static final int SECOND_UP = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

	/** Two fingers go down 100 px apart from x0, move to x0 and x1, and lift. */
	private static void pinch(View target, float x0, float toX0, float toX1) {
		// Example: pinch(view, 100, 50, 250) spreads the fingers from 100 px to 200 px apart, a
		// factor of 2.
		target.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x0));
		target.dispatchTouchEvent(touch(SECOND_DOWN, x0, x0 + 100));
		target.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, toX0, toX1));
		target.dispatchTouchEvent(touch(SECOND_UP, toX0, toX1));
		target.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, toX0));
	}

	private static float matrixScale(PhotoPagerImageView photo) {
		float[] values = new float[9];
		photo.getImageMatrix().getValues(values);
		// MSCALE_X holds the horizontal scale, equal to the vertical one for an unskewed zoom.
		return values[Matrix.MSCALE_X];
	}

	/**
	 * Down and up at the same x with no move in between, then an idle so a delayed click can run.
	 */
	private static void tap(View photo) {
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100));
		idle();
	}

	private static void assertCaptions(boolean visible, Gallery46557_Content activity, int... positions) {
		for (int position : positions) {
			// Shown means VISIBLE, hidden means GONE.
			assertEquals(visible ? View.VISIBLE : View.GONE,
					page(activity, position).findViewById(R.id.captionPanel).getVisibility());
		}
	}

	@Test
	public void viewerShowsCaptionsSwipesAndTapTogglesLiveAndRebuiltPages() throws Exception {
		// A fresh cache, so the photos come from its background thread rather than an earlier test.
		ReflectionHelpers.setStaticField(ImageCache.class, "instance", null);
		Gallery46557_Content activity = Robolectric.buildActivity(Gallery46557_Content.class).setup().get();
		idle();
		String[] titles = activity.getResources().getStringArray(R.array.Gallery46557_photo_titles);
		String[] captions = activity.getResources().getStringArray(R.array.Gallery46557_photo_captions);
		// With no extra the viewer opens at the first page.
		assertEquals(0, activity.pager.getCurrentItem());
		assertEquals(titles[0], text(page(activity, 0), R.id.photoTitle));
		assertEquals(captions[0], text(page(activity, 0), R.id.photoCaption));
		loadedPhoto(page(activity, 0));

		// Steps one page at a time, idling between, so each move settles.
		activity.pager.setCurrentItem(1);
		idle();
		activity.pager.setCurrentItem(2);
		idle();
		assertEquals(titles[2], text(page(activity, 2), R.id.photoTitle));
		assertEquals(captions[2], text(page(activity, 2), R.id.photoCaption));
		// Page 0 is two pages from page 2 and is no longer cached.
		assertNull(activity.adapter.getCachedFragment(0));

		// A one finger tap, as the photo's own touch handling turns it into a click.
		tap(loadedPhoto(page(activity, 2)));
		// One tap hides the captions on every live page, not only the tapped one.
		assertCaptions(false, activity, 1, 2);

		// The first page is rebuilt from the state saved when it was dropped, with its panel open.
		activity.pager.setCurrentItem(1);
		idle();
		activity.pager.setCurrentItem(0);
		idle();
		// The rebuilt page follows the current hidden setting, not the open panel saved with it.
		assertCaptions(false, activity, 0, 1);

		tap(loadedPhoto(page(activity, 0)));
		// A second tap shows the captions on both live pages again.
		assertCaptions(true, activity, 0, 1);
	}

	@Test
	public void spreadZoomsPhotoAndNewBitmapIsUnzoomed() throws Exception {
		Gallery46557_Content activity = openViewer(0);
		PhotoPagerImageView photo = loadedPhoto(page(activity, 0));
		// The matrix scale at zoom 1, the fitted scale later zooms multiply.
		float fit = matrixScale(photo);

		// Sent through the pager, which must leave the pinch to the photo.
		pinch(activity.pager, 100, 50, 250);
		// Spread 100 to 200 px: zoom 2 and twice the fitted matrix scale, while the pager stays on
		// page 0, so no swipe happened.
		assertEquals(2f, photo.getScale(), 0.01f);
		assertEquals(2 * fit, matrixScale(photo), 0.01f);
		assertEquals(0, activity.pager.getCurrentItem());

		Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
		// A new bitmap of the same size puts the zoom back to 1 and the matrix back to the fitted
		// scale.
		photo.setImageBitmapReset(Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888));
		assertEquals(1f, photo.getScale(), 0f);
		assertEquals(fit, matrixScale(photo), 0.001f);
	}

	@Test
	public void zoomStaysBetweenFitAndMaximumAndPinchIsNoTap() throws Exception {
		Gallery46557_Content activity = openViewer(0);
		PhotoPagerImageView photo = loadedPhoto(page(activity, 0));
		float fit = matrixScale(photo);

		// The first finger stays put, so only the second finger's going down rules out a tap.
		pinch(photo, 100, 100, 300);
		// From 2, a spread of 100 to 200 px then 100 to 10 px asks for a factor of 0.1; the zoom
		// stops at MIN_SCALE and the matrix at the fitted scale.
		pinch(photo, 100, 100, 110);
		assertEquals(PhotoPagerImageView.MIN_SCALE, photo.getScale(), 0f);
		assertEquals(fit, matrixScale(photo), 0.001f);
		// A spread of 100 to 500 px asks for a factor of 5 and stops at MAX_SCALE.
		pinch(photo, 50, 50, 550);
		assertEquals(PhotoPagerImageView.MAX_SCALE, photo.getScale(), 0f);
		assertEquals(PhotoPagerImageView.MAX_SCALE * fit, matrixScale(photo), 0.01f);
		// None of the pinches counted as a tap on the photo.
		idle();
		// Captions start visible; after the idle they still are, so no pinch toggled them.
		assertTrue(activity.captionsVisible);
	}

	@Test
	public void captionPanelStateSurvivesParcel() {
		Gallery46557_Content activity = openViewer(0);
		SlidingPanel panel = (SlidingPanel) page(activity, 0).findViewById(R.id.captionPanel);
		// The panel's state goes through a real Parcel, so it must write and read back as a
		// Parcelable.
		Parcel parcel = Parcel.obtain();
		parcel.writeParcelable(panel.onSaveInstanceState(), 0);
		parcel.setDataPosition(0);
		// The panel is hidden in between, so only the restore can make it visible again.
		panel.setPanelVisible(false, false);
		assertEquals(View.GONE, panel.getVisibility());
		panel.onRestoreInstanceState(parcel.readParcelable(SlidingPanel.class.getClassLoader()));
		parcel.recycle();
		assertEquals(View.VISIBLE, panel.getVisibility());
	}

	@Test
	public void shareSubmenuStartsPickedAppAndWallpaperIsSet() throws Exception {
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		ComponentName taker = new ComponentName("org.example.share", "org.example.share.SendActivity");
		// A fake activity with the label "Sender" and a filter for ACTION_SEND of image/jpeg in
		// the default category, the only app that can take the share.
		ActivityInfo info = packages.addActivityIfNotPresent(taker);
		info.nonLocalizedLabel = "Sender";
		packages.addOrUpdateActivity(info);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("image/jpeg");
		packages.addIntentFilterForActivity(taker, filter);

		Gallery46557_Content activity = openViewer(1);
		RoboMenu menu = new RoboMenu(activity);
		// ActionBarSherlock's native path: it wraps the platform menu for onCreateOptionsMenu.
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		SubMenu shareMenu = new RoboSubMenu(activity);
		// The share item's provider fills a submenu; with one matching activity it holds exactly
		// one item, titled with that label.
		assertTrue(menu.findItem(R.id.share).getActionProvider().hasSubMenu());
		menu.findItem(R.id.share).getActionProvider().onPrepareSubMenu(shareMenu);
		assertEquals(1, shareMenu.size());
		assertEquals("Sender", shareMenu.getItem(0).getTitle().toString());
		((RoboMenuItem) shareMenu.getItem(0)).click();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(taker, started.getComponent());
		assertEquals(Uri.parse("content://com.mivorio.dev281819.app392240.provider.FileAssetProvider/"
				+ "Gallery46557/gallery_392240_281819_46557/photo2.jpg"), started.getParcelableExtra(Intent.EXTRA_STREAM));

		// The wallpaper bitmap is set at once, and the flag stays set until the change broadcast
		// is handled, which then toasts and clears it.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.set_wallpaper));
		assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		assertTrue(activity.isSettingWallpaper);
		activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		idle();
		assertEquals(activity.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isSettingWallpaper);
	}
}
