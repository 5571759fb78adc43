package android.app.wallpaper;

/**
 * An API 36 class that Robolectric 4.18.1's ShadowWallpaperManager names in methods it uses only
 * on API 36; android-all for SDK 35 lacks it, so the shadow can't load without this placeholder.
 */
public final class WallpaperDescription {
}
