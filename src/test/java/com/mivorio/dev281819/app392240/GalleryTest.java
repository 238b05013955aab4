/*
 * Robolectric tests that run every check over both gallery pairs in GALLERIES: the index grid
 * activity and the photo viewer it opens. Helpers derive per-gallery names from the activity's
 * simple class name: array finds a string array resource by identifier, folder builds the asset
 * directory, and asset reads an asset's raw bytes to compare with copied or served files.
 * longPressAndPick opens the grid's context menu for a cell and clicks one row of the dialog that
 * shows it. The wallpaper test seeds MediaStore rows through index before the gallery writes its
 * copies, and drives the wallpaper change broadcast across pause and resume.
 */
package com.mivorio.dev281819.app392240;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore.Images;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Both galleries: the index grid, the tap, and the long-press actions. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
	/**
	 * Each row holds the index grid activity at [0] and the viewer it must start at [1].
	 */
	private static final Class<?>[][] GALLERIES = {
			{ Gallery46546.class, Gallery46546_Content.class },
			{ Gallery46557.class, Gallery46557_Content.class } };

	@Test
	public void indexGridShowsOneThumbnailPerIndexFileThroughImageCache() throws Exception {
		for (Class<?>[] gallery : GALLERIES) {
			Activity activity = launch(gallery[0]).get();
			GridView grid = (GridView) activity.findViewById(R.id.gridview);
			// Index file names are relative to the gallery's asset folder and give one adapter
			// item each.
			String[] files = array(activity, "_photo_index_files");
			assertEquals(files.length, grid.getAdapter().getCount());
			// Up to 100 rounds of idling and a 20 ms sleep, until every cell shows a
			// BitmapDrawable.
			for (int i = 0; i < 100 && !loaded(grid); i++) {
				idle();
				Thread.sleep(20);
			}
			assertEquals(files.length, grid.getChildCount());
			for (int i = 0; i < files.length; i++) {
				ImageView thumbnail = (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
				// A finished cell carries no tag on its thumbnail.
				assertNull(thumbnail.getTag());
				// The cell shows ImageCache's drawable, and a load that hits the cache answers at once.
				LoadCallback noCall = drawable -> { throw new AssertionError("callback on a cached load"); };
				assertSame(thumbnail.getDrawable(), ImageCache.getInstance(activity).loadImage(folder(activity) + files[i], noCall));
			}
			// Drains what the cached loads posted before the next gallery starts.
			idle();
		}
	}

	@Test
	public void tapOnACellOpensThatGallerysViewerAtItsPosition() throws Exception {
		for (Class<?>[] gallery : GALLERIES) {
			Activity activity = launch(gallery[0]).get();
			GridView grid = (GridView) activity.findViewById(R.id.gridview);
			// Position 2 and id 2, so the viewer must open at index 2.
			grid.performItemClick(grid.getChildAt(2), 2, 2);
			Intent viewer = shadowOf(activity).getNextStartedActivity();
			assertEquals(gallery[1].getName(), viewer.getComponent().getClassName());
			// The default of -1 makes a missing extra fail the assertion.
			assertEquals(2, viewer.getIntExtra("index_position", -1));
		}
	}

	@Test
	public void setAsWallpaperCopiesThePhotoAndOffersItOrHandsItToWallpaperManager() throws Exception {
		// The gallery writes its copies into this folder under the public Pictures directory.
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"Your Drawing Guide: Portraits");
		WallpaperManager wallpaperManager = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
		// Counts copies written so far in this test: the first gallery expects wallpaper.jpg then
		// wallpaper1.jpg, the second wallpaper2.jpg then wallpaper3.jpg.
		int copies = 0;
		for (Class<?>[] gallery : GALLERIES) {
			ActivityController<? extends Activity> controller = launch(gallery[0]);
			Activity activity = controller.get();
			String[] photos = array(activity, "_photo_files");
			File copy = new File(dir, "wallpaper" + (copies == 0 ? "" : copies) + ".jpg");
			File second = new File(dir, "wallpaper" + (copies + 1) + ".jpg");
			copies += 2;
			// Rows go in before the copies exist, so the gallery's lookup by path finds them; the
			// first row is the URI the attach intent must carry.
			Uri row = index(copy);
			index(second);

			// Item 0 of the context menu sets the wallpaper, item 1 shares.
			longPressAndPick(activity, 2, 0);
			assertArrayEquals(asset(folder(activity) + photos[2]), Files.readAllBytes(copy.toPath()));
			Intent chooser = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			// The chooser wraps an ACTION_ATTACH_DATA whose data is the MediaStore row for the
			// copy.
			Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
			assertEquals(row, attach.getData());

			// No activity takes the chooser: the photo goes straight to WallpaperManager.
			int wallpaperId = wallpaperManager.getWallpaperId(WallpaperManager.FLAG_SYSTEM);
			// With checkActivities true, starting an activity that nothing resolves throws, so the
			// gallery takes its WallpaperManager path; it is turned off again right after so later
			// starts are only recorded.
			shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
			longPressAndPick(activity, 0, 0);
			shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
			assertArrayEquals(asset(folder(activity) + photos[0]), Files.readAllBytes(second.toPath()));
			assertNull(shadowOf(activity).getNextStartedActivity());
			// A changed wallpaper id shows WallpaperManager received the photo.
			assertNotEquals(wallpaperId, wallpaperManager.getWallpaperId(WallpaperManager.FLAG_SYSTEM));
			// The flag stays set until a change broadcast is handled.
			assertTrue(settingWallpaper(activity));

			// The change report is ignored while the gallery is paused, and toasted once it is back.
			controller.pause();
			int toasts = ShadowToast.shownToastCount();
			RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
			idle();
			assertEquals(toasts, ShadowToast.shownToastCount());
			// The ignored report leaves the flag still set.
			assertTrue(settingWallpaper(activity));
			controller.resume();
			RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
			idle();
			assertEquals(activity.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
			// The report handled while resumed clears the flag.
			assertFalse(settingWallpaper(activity));
			// The activity is taken through destroy before the next gallery sends its own
			// broadcasts.
			controller.pause().stop().destroy();
		}
	}

	@Test
	public void shareOffersThePhotoThroughTheAppsProvider() throws Exception {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		for (Class<?>[] gallery : GALLERIES) {
			Activity activity = launch(gallery[0]).get();
			// Asset path of the photo at position 2, the cell long-pressed next.
			String path = folder(activity) + array(activity, "_photo_files")[2];
			longPressAndPick(activity, 2, 1);
			Intent chooser = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
			// The URI is the provider authority followed by the asset path unchanged.
			assertEquals("content://com.mivorio.dev281819.app392240.provider.FileAssetProvider/" + path, uri.toString());
			// Left open: closing a ParcelFileDescriptor needs java.io opened to Robolectric on JDK 17.
			assertArrayEquals(asset(path), resolver.openInputStream(uri).readAllBytes());
			// The provider's type comes from the file name; the lines below show an upper-case
			// ".PNG" still gives image/png and ".html" gives text/html.
			assertEquals("image/jpeg", resolver.getType(uri));
		}
		Uri base = Uri.parse("content://com.mivorio.dev281819.app392240.provider.FileAssetProvider/");
		assertEquals("image/png", resolver.getType(Uri.withAppendedPath(base, "a/b.PNG")));
		assertEquals("text/html", resolver.getType(Uri.withAppendedPath(base, "Custompage193387/index.html")));
		// An asset that does not exist makes openInputStream throw FileNotFoundException.
		assertThrows(FileNotFoundException.class, () -> resolver.openInputStream(Uri.withAppendedPath(base, "Gallery46546/none.jpg")));
	}

	private static ActivityController<? extends Activity> launch(Class<?> gallery) {
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(gallery.asSubclass(Activity.class)).setup();
		idle();
		return controller;
	}

	/** Long-presses a cell and picks an item of the context menu the gallery builds for it. */
	private static void longPressAndPick(Activity activity, int position, int item) {
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		// showContextMenuForChild is true when a menu was shown; Robolectric shows it as an
		// AlertDialog whose list rows are the menu items in order.
		assertTrue(grid.showContextMenuForChild(grid.getChildAt(position)));
		idle();
		ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		shadowOf(menu).performItemClick(item);
		idle();
	}

	/**
	 * On the platform, MediaStore indexes a file as it is written under Pictures; Robolectric's does
	 * not, so the row the gallery looks up by path is put in first.
	 */
	private static Uri index(File file) {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		// Inserted with empty values, then the DATA column is set to the file's absolute path by
		// update.
		Uri row = resolver.insert(Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
		ContentValues data = new ContentValues();
		data.put(Images.Media.DATA, file.getAbsolutePath());
		resolver.update(row, data, null, null);
		return row;
	}

	private static boolean loaded(GridView grid) {
		for (int i = 0; i < grid.getChildCount(); i++) {
			ImageView thumbnail = (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
			if (!(thumbnail.getDrawable() instanceof BitmapDrawable)) {
				return false;
			}
		}
		// An empty grid is not loaded, so polling cannot end before the cells exist.
		return grid.getChildCount() > 0;
	}

	private static boolean settingWallpaper(Activity activity) {
		// Reads isSettingWallpaper from whichever gallery class the activity is; any other
		// activity fails the cast.
		return activity instanceof Gallery46546 ? ((Gallery46546) activity).isSettingWallpaper
				: ((Gallery46557) activity).isSettingWallpaper;
	}

	private static String[] array(Activity activity, String suffix) {
		// For Gallery46546 and "_photo_files" the array name is "Gallery46546_photo_files".
		String name = activity.getClass().getSimpleName() + suffix;
		return activity.getResources().getStringArray(activity.getResources().getIdentifier(name, "array", activity.getPackageName()));
	}

	private static String folder(Activity activity) {
		String name = activity.getClass().getSimpleName();
		// For Gallery46557 this gives "Gallery46557/gallery_392240_281819_46557/", the same folder
		// the viewer's share URI uses.
		return name + "/gallery_392240_281819_" + name.substring("Gallery".length()) + "/";
	}

	private static byte[] asset(String path) throws Exception {
		return RuntimeEnvironment.getApplication().getAssets().open(path).readAllBytes();
	}

	private static void idle() {
		// Runs only tasks already due; unlike the viewer tests, no clock time passes.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
