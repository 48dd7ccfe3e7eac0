package android.app.wallpaper;

/** Named by Robolectric 4.18.1's WallpaperManager shadow but absent from android-all 15. */
public final class WallpaperDescription {}
