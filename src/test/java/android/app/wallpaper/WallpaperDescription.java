/* Only the name of an SDK 36 class: Robolectric 4.18.1's ShadowWallpaperManager names it in a signature,
 * and SDK 35's android-all lacks it, so WallpaperManager could not load under Robolectric without it. */
package android.app.wallpaper;

public final class WallpaperDescription {
}
