/*
 * Photo grid for the Gallery46546 set. File names come from the Gallery46546_photo_files array,
 * and the images are assets under Gallery46546/gallery_392240_281819_46546/. onCreate sizes the
 * grid to the screen, attaches the adapter and the click listener, and registers the long-press
 * menu. onContextItemSelected either saves a copy with saveImageToPictures and offers it to other
 * apps as a set-as target, writes the asset straight to WallpaperManager, or shares it through a
 * content URI. The receiver, onWallpaperComplete and the lifecycle methods share
 * isSettingWallpaper and inForeground.
 */
package com.mivorio.dev281819.app392240;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Images;
import android.view.ContextMenu;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * One index runs through this screen: a grid position becomes a context-menu item id, and
 * getPhotoAssetPath then uses it to look up the array entry.
 */
public class Gallery46546 extends SherlockActivity {

    /**
     * -1 means not yet read. onCreate fills it once, and onStart reapplies it to the bar each
     * time.
     */
    int themeColor = -1;

    /**
     * Static, so every instance of this screen shares one HomeAsUpHelper.
     */
    private static HomeAsUpHelper helper = new HomeAsUpHelper();


    /**
     * Created in onCreate only when the layout has a gridview. Otherwise it stays null.
     */
    Gallery46546IndexAdapter imageAdapter;
    private int selectedIndex = -1;
    /**
     * Setting a photo as wallpaper is turned off on devices that DeviceCheck reports as
     * restricted.
     */
    private boolean wallpaperEnabled = !DeviceCheck.isRestricted();
    /**
     * Private and never changed, so the share entry is always offered and the context menu is
     * always registered.
     */
    private boolean shareEnabled = true;
    /**
     * Package-visible so Gallery46546WallpaperReceiver, which holds this activity, can read it. It
     * is raised just before each WallpaperManager write.
     */
    boolean isSettingWallpaper = false;
    /** True between onResume and onPause; the wallpaper receiver only reacts then. */
    boolean inForeground = false;
    /**
     * The receiver is registered in onCreate and unregistered in onDestroy, so it lives for the
     * whole activity.
     */
    private final BroadcastReceiver wallpaperChangeReceiver = new Gallery46546WallpaperReceiver(this);
    /**
     * Holds the final cell size before the adapter is built with this activity, so anything
     * reading it from there gets the finished value.
     */
    int galleryItemSize = 0;
    private int numGridColumns = 0;


    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.photo_index_gallery46546);

        // The receiver hears every wallpaper change, including ones made outside this app. It only
        // acts while inForeground is true.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        this.registerReceiver(wallpaperChangeReceiver, filter);

        // -1 means no theme colour has been set yet, so one is fetched from ActionBarHelper.
        if (themeColor == -1) {
            themeColor = ActionBarHelper.getThemeColor(this);
        }

        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            // The logo is never used. Whether Up shows is left to HomeAsUpHelper under the key
            // "gallery".
            ActionBarHelper.configure(bar, false, helper.shouldUseHomeAsUp(this, "gallery"));
            ActionBarHelper.setThemeColor(bar, themeColor);
        }

        GridView gridview = (GridView) findViewById(R.id.gridview);
        if (gridview != null) {


            //calculate column count and grid item size
            Display display = ((WindowManager) getSystemService (Context.WINDOW_SERVICE)).getDefaultDisplay();

            // Each cell starts at a third of the shorter screen side. The display must be at least
            // 3 px in both dimensions, or the divisions below hit zero.
            galleryItemSize = Math.min (display.getWidth() / 3, display.getHeight() / 3);

            numGridColumns = display.getWidth() / galleryItemSize;
            // This rounds the column count up, so cells shrink rather than leave a gap. For
            // example, on a 1000x700 screen the size is 233, 1000/233 is 4 but 4.29 as a double,
            // so there are 5 columns.
            if (numGridColumns < ((double)display.getWidth() / galleryItemSize)) {
                ++numGridColumns;
            }

            // The final cell size is the even share of the width minus 4 px. With 5 columns on a
            // width of 1000 that is 200-4=196; on 720x1280 it is 3 columns of 236.
            galleryItemSize = ((display.getWidth() / numGridColumns) - 4);


            imageAdapter = new Gallery46546IndexAdapter(this, this);
            gridview.setNumColumns(numGridColumns);
            gridview.setAdapter(imageAdapter);

            // The long-press menu is registered only when at least one of its actions is enabled.
            if (wallpaperEnabled || shareEnabled) {
                registerForContextMenu(gridview);
            }

            gridview.setOnItemClickListener(new Gallery46546ItemClickListener(this));

        }

        // When the layout has no contentLayout, findViewById returns null and showBanner adds
        // nothing.
        AdLifecycle.showBanner(this, (LinearLayout) this.findViewById(R.id.contentLayout), AdPosition.NONE);

        // Called last, as in Dashboard_000, after the grid and the banner are set up.
        StartupHelper.start(this);
    }






    @Override
    protected void onStart() {
        super.onStart();
        AdLifecycle.onStart(this);
        ActionBarHelper.setThemeColor(getSupportActionBar(), themeColor);
    }

    @Override
    protected void onPause() {

        // Cleared first, so a wallpaper broadcast that arrives during the rest of onPause is
        // already treated as background.
        inForeground = false;
        // The ads are paused before super.onPause runs.
        AdLifecycle.hideAd();
        AdLifecycle.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume ();
        // Set after super.onResume, so the flag turns true only once the activity is resumed.
        inForeground = true;
        AdLifecycle.onResume(this);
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
        this.unregisterReceiver(wallpaperChangeReceiver);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater mi = getSupportMenuInflater();
        if (mi != null) {
            mi.inflate(R.menu.default_options_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        // Home goes to ActionBarHelper, which starts the manifest's parent for this screen and
        // finishes it. About opens dialog 0.
        return ActionBarHelper.handleOptionsItem(this, item)
                || super.onOptionsItemSelected(item);
    }

    /**
     * This overrides Activity.onBackPressed even without the annotation, since the signature
     * matches. The interstitial is asked for before the screen closes.
     */
    public void onBackPressed () {
        AdLifecycle.onBackPressed(this);
        super.onBackPressed ();
    }

    /** Called by the wallpaper receiver once the wallpaper change has been reported. */
    void onWallpaperComplete() {
        // This is the only place where a successful set clears isSettingWallpaper.
        isSettingWallpaper = false;
    }






    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch(id) {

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
     * Every id goes to the superclass, so the About dialog is shown as it was first built.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch(id) {
            default:
                super.onPrepareDialog(id, dialog);
            break;
        }

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        menu.setHeaderTitle(R.string.photo_context_menu_title);

        // The cast holds because the menu is registered only on the gridview, which is an
        // AdapterView.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;

        if (wallpaperEnabled) {
            // The group id picks the action (1 sets the wallpaper, 3 shares) and the item id
            // carries the adapter position. onContextItemSelected reads both back.
            menu.add(1, info.position, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
            menu.add(3, info.position, 0, R.string.photo_context_menu_share);
        }

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        Intent i = null;
        InputStream imageStream = null;

        // This is the adapter position that onCreateContextMenu stored as the item id.
        int index = item.getItemId();

        // An id of -1 is never a gallery position, so that item goes to the superclass.
        if (index == -1)
            return super.onContextItemSelected(item);

        switch (item.getGroupId()) {

            case 1:

                if (!wallpaperEnabled) {
                    break;
                }

                // This path saves a copy into Pictures, registers it with MediaStore and offers an
                // ACTION_ATTACH_DATA chooser. The else branch writes the asset straight into
                // WallpaperManager.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || PermissionHelper.isGranted()) {

                    // Reaching here on API 8 or older means PermissionHelper.isGranted returned
                    // true. From API 9 on it is never called, because || stops at the version
                    // check.
                    if (wallpaperEnabled) {
                        String assetPath = getPhotoAssetPath(index);
                        if (assetPath != "") {

                            Uri myWallpaperUri = saveImageToPictures(index, wallpaperEnabled);

                            ContentResolver cr = getContentResolver();
                            File myWallpaper = new File(myWallpaperUri.getPath());


                            String path = myWallpaper.getAbsolutePath();

                            // This looks up an existing MediaStore row for the same file path, so
                            // repeated use reuses that row instead of inserting another.
                            Cursor cursor = cr.query(Images.Media.EXTERNAL_CONTENT_URI,
                                    new String[]{Images.Media._ID},
                                    "_data=? ",
                                    new String[]{path}, null);

                            Uri insertedUri = null;
                            // moveToFirst is false on an empty result, and that sends control to
                            // the insert branch.
                            if (cursor != null && cursor.moveToFirst()) {
                                int image_id = cursor.getInt(cursor.getColumnIndex(Images.Media._ID));
                                insertedUri = Uri.withAppendedPath(Images.Media.EXTERNAL_CONTENT_URI, "" + image_id);
                            }
                            else {
                                // A row is inserted only when the copy exists on disk. If it
                                // doesn't, insertedUri stays null and no chooser is started.
                                if (myWallpaper.exists()) {
                                    ContentValues values = new ContentValues();

                                    values.put(Images.Media.DATA, path);

                                    // The new row points at the copy through its absolute path in
                                    // the DATA column.
                                    insertedUri = cr.insert(Images.Media.EXTERNAL_CONTENT_URI, values);
                                }
                            }
                            // The cursor is closed on both branches, before any activity is
                            // started.
                            if (cursor != null) {
                                cursor.close();
                            }

                            if (insertedUri != null) {
                                Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                                attachIntent.setDataAndType(insertedUri, "image/*");
                                attachIntent.putExtra("mimeType", "image/*");
                                Intent chooserIntent = Intent.createChooser(attachIntent, getString(R.string.set_as_chooser_title));
                                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    startActivity(chooserIntent);
                                }
                                catch (ActivityNotFoundException e) {
                                    // This runs when no activity can take the chooser. If the
                                    // permission still has to be requested, the request is made
                                    // and nothing is set now.
                                    if (PermissionHelper.shouldRequest()) {
                                        // The break leaves the switch, so the method still returns
                                        // true after making the request.
                                        PermissionHelper.requestPermission(this);
                                        break;
                                    }
                                    //set wallpaper using WallpaperManager
                                    try {
                                    assetPath = getPhotoAssetPath(index);
                                    if (assetPath != "") {
                                        try {
                                            // The flag is raised before setStream and cleared only
                                            // on IOException, so it stays true after a successful
                                            // set.
                                            isSettingWallpaper = true;
                                            AssetManager am = getResources().getAssets();
                                            imageStream = am.open(assetPath);
                                            // setStream reads the whole stream and replaces the
                                            // system wallpaper. The system then broadcasts
                                            // ACTION_WALLPAPER_CHANGED, which the receiver
                                            // registered in onCreate hears. This needs the
                                            // SET_WALLPAPER permission.
                                            WallpaperManager.getInstance(this).setStream(imageStream);

                                        } catch (IOException e1) {
                                            isSettingWallpaper = false;
                                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                        } finally {
                                            if (imageStream != null) {
                                                try {
                                                    imageStream.close();
                                                } catch (IOException e3) {
                                                }
                                            }
                                        }

                                    }
                                    } catch(NullPointerException e2)
                                    {
                                    }
                                }
                            } else {
                                // The copy could not be written or registered, so nothing is offered.
                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            }

                        }
                    }
                }
                else {// older platform without permission, set it using WallpaperManager
                    // The same steps as the fallback inside the catch above, without the
                    // permission request and without any copy in Pictures.
                    String assetPath = getPhotoAssetPath(index);
                    if (assetPath != "") {
                        try {
                            isSettingWallpaper = true;
                            AssetManager am = getResources().getAssets();
                            imageStream = am.open(assetPath);
                            // When this succeeds, isSettingWallpaper stays true until
                            // onWallpaperComplete runs.
                            WallpaperManager.getInstance(this).setStream(imageStream);

                        } catch (IOException e) {
                            isSettingWallpaper = false;
                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        } finally {
                            if (imageStream != null) {
                                try {
                                    imageStream.close();
                                } catch (IOException e1) {
                                }
                            }
                        }

                    }
                }


                // The wallpaper action is reported as handled even when nothing was set.
                return true;
            case 2:
                break;
            case 3:

                if (!shareEnabled) {
                    break;
                }

                if (shareEnabled) {
                    // image/jpeg is declared for every photo, whatever the asset's extension.
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("image/jpeg");

                    String assetPath = getPhotoAssetPath(index);

                    if (assetPath != "") {

                        // The shared URI points at the app's FileAssetProvider with the asset path
                        // appended. The provider has to serve assets under exactly that path.
                        Uri imageUri = Uri.parse("content://com.mivorio.dev281819.app392240.provider.FileAssetProvider/" + assetPath);

                        sharingIntent.putExtra(Intent.EXTRA_STREAM,
                                imageUri);
                        // createChooser makes the system ask every time, even when the user has
                        // set a default app for sending images.
                        i = Intent.createChooser(sharingIntent, getString(R.string.share_using));
                    }
                }



                // i stays null when the asset path is blank. Then nothing starts, but the item
                // still counts as handled.
                if (i != null)
                    startActivity(i);

                return true;

            default:
                // Groups this screen didn't add go to the default handling.
                return super.onContextItemSelected(item);
        }

        return true;
    }

    private Uri saveImageToPictures(int index, boolean isWallpaper) {

        File wallpaper = null;
        Uri fileUri = null;

        String assetPath = getPhotoAssetPath(index);
        if (assetPath != "") {

            // Parsing the relative asset path as a URI lets getLastPathSegment pick out the file
            // name. For example, Gallery46546/.../a.jpg gives a.jpg.
            Uri uri = Uri.parse(assetPath);

            //copy image file into Pictures folder
            if (uri != null) {
                String fileName = uri.getLastPathSegment();
                // The extension includes the dot, so "a.png" gives ".png". Asset names must
                // contain a dot, since substring(-1) throws.
                String fileExt = fileName.substring(fileName.lastIndexOf("."));
                if (isWallpaper) {
                    if (fileName != null && !"".equals(fileName)) {
                        fileExt = fileName.substring(fileName.lastIndexOf("."));
                        // Wallpaper copies are always named "wallpaper" with the original
                        // extension. uniqueFilePath then yields wallpaper.jpg, wallpaper1.jpg, and
                        // so on.
                        fileName = "wallpaper";

                    } else {
                        fileName = "wallpaper";
                        fileExt = ".jpg";
                    }
                }
                else {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "image";
                        fileExt = ".jpg";
                    }
                }

                File extStorageDirectory = null;
                // getExternalStoragePublicDirectory exists from API 8 on. Older builds assemble
                // the same Pictures path by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    extStorageDirectory = new File (Environment.getExternalStoragePublicDirectory (Environment.DIRECTORY_PICTURES),
                            File.separator + "Your Drawing Guide: Portraits");        // Directory to store the photos
                } else {
                    extStorageDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"
                            + File.separator + "Your Drawing Guide: Portraits");    // Directory to store the photos
                }
                if (!extStorageDirectory.exists()) {
                    // If the folder can't be created, the later FileOutputStream throws. That
                    // IOException is caught below.
                    extStorageDirectory.mkdirs();
                }

                String externalStoragePath = extStorageDirectory.getAbsolutePath();

                if (externalStoragePath != null) {
                    externalStoragePath = uniqueFilePath(externalStoragePath, fileName, fileExt);
                    if (externalStoragePath != null) {
                        fileUri = Uri.parse(externalStoragePath);
                        if (fileUri != null)
                            wallpaper = new File (fileUri.getPath());
                    }
                }
                if (wallpaper != null) {

                    try {
                        // openFd only works on assets stored uncompressed; other assets throw an
                        // IOException, which is caught here. On that failure the URI is still
                        // returned but no file is written.
                        copyAssetToFile(getResources().getAssets().openFd(assetPath), wallpaper);
                        // The scan makes the copy visible to gallery apps and to the MediaStore
                        // query in onContextItemSelected.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return fileUri;
    }

    /**
     * Returns "" when the array entry is blank. The index must lie within
     * Gallery46546_photo_files.
     */
    private String getPhotoAssetPath(int index) {
        String assetPath = "";
        Resources resources = getResources();
        String[] photoAssets = resources.getStringArray(R.array.Gallery46546_photo_files);
        if (!"".equals(photoAssets[index])) {
            // Entries are file names relative to this gallery's asset folder. For example, an
            // entry a.jpg gives Gallery46546/gallery_392240_281819_46546/a.jpg.
            assetPath = "Gallery46546/gallery_392240_281819_46546/" + photoAssets[index];
        }

        return assetPath;
    }

    //build a file URI for a name not yet taken in the directory
    private static String uniqueFilePath(final String directory, final String baseName, final String extension) {
        // For example, if wallpaper.jpg and wallpaper1.jpg both exist, the result ends in
        // wallpaper2.jpg. The check and the later write are separate steps.
        String finalName = baseName + extension;
        File file = new File (directory, finalName);
        int i = 0;
        while (file.exists()) {
            finalName = baseName + ++i + extension;
            file = new File (directory, finalName);
        }
        return "file://" + directory + File.separator + finalName;
    }

    // Copy an asset file to a File.
    private static void copyAssetToFile(AssetFileDescriptor afd, File dst ) throws IOException {
        BufferedOutputStream output = null;
        BufferedInputStream input = null;
        try {
            // The copy runs in 8 KiB chunks until read returns -1. Both streams are closed in
            // finally, input first, and an exception from close replaces any earlier one.
            byte[] buffer = new byte[8192];
            // createInputStream reads only this asset's own range of the packed file, from its
            // start offset for its declared length.
            input = new BufferedInputStream(afd.createInputStream());
            // FileOutputStream creates the file, or truncates it if it exists. uniqueFilePath
            // normally picks a name that doesn't exist yet.
            output = new BufferedOutputStream( new FileOutputStream(dst ));
            int len;
            while( (len = input.read( buffer ) ) != -1 ) {
                output.write( buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The exception is printed and rethrown, so the catch in saveImageToPictures still
            // sees it and no scan broadcast is sent.
            throw e;
        } finally {
            try {
                if( input != null ) {
                    input.close();
                }
                if( output != null ) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

}
