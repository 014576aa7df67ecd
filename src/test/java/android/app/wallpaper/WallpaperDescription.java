package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper shadow names this class of SDK 36 in a method signature, and SDK
 * 35 has none, so WallpaperManager can't load under the host without it. Tests only.
 */
public final class WallpaperDescription {
}
