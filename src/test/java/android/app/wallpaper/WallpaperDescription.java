package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class, which SDK 35 lacks, so
 * WallpaperManager fails to load without it (robolectric issue 11520). Test class path only.
 */
public final class WallpaperDescription {
}
