package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its method signatures,
 * and SDK 35 lacks it, so WallpaperManager cannot load in a test without it. Never used.
 */
public final class WallpaperDescription {
}
