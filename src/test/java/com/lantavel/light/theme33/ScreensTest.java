/*
 * Robolectric tests of the theme picker and wallpaper screens, driven by clicking views found
 * through their visible text. They check the stored theme number, the applied wallpaper bitmap,
 * the success toasts, and that Back finishes each screen.
 */
package com.lantavel.light.theme33;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/** Clicks the view that shows this text, as a user would. */
	static void click(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<View>();
		// findViewsWithText matches text that contains the given string, ignoring case, and the
		// first match is clicked; with no match, get(0) throws IndexOutOfBoundsException.
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	@Test
	public void pickingAThemeStoresItsNumber() throws Exception {
		// a theme the manifest gives the screen is applied to its window, not stored as the user's pick
		PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
		// The edited ActivityInfo takes effect only because addOrUpdateActivity stores it back
		// before setupActivity builds the screen.
		ActivityInfo info = packages.getActivityInfo(
				new ComponentName(RuntimeEnvironment.getApplication(), SelectTheme.class), 0);
		info.theme = R.style.theme_1;
		shadowOf(packages).addOrUpdateActivity(info);
		SelectTheme activity = Robolectric.setupActivity(SelectTheme.class);
		assertEquals(R.style.theme_1, activity.getThemeResId());
		assertFalse(activity.getSharedPreferences(MainActivity.THEME, Context.MODE_PRIVATE)
				.contains(MainActivity.VALUE));
		assertTrue(((ViewGroup) activity.findViewById(R.id.LayoutAds)).getChildAt(0) instanceof AdView);
		click(activity, "Theme 3");
		assertEquals(3, activity.getSharedPreferences(MainActivity.THEME, Context.MODE_PRIVATE)
				.getInt(MainActivity.VALUE, 0));
		assertEquals("Change Theme Success.", ShadowToast.getTextOfLatestToast());
		click(activity, "Back");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pickedImageBecomesTheWallpaper() {
		ChangeWallpaper activity = Robolectric.setupActivity(ChangeWallpaper.class);
		WallpaperManager wallpaper = WallpaperManager.getInstance(activity);
		click(activity, "Set wallpaper");
		// Pressing Set wallpaper before any tile is picked must neither set a bitmap nor show a
		// toast.
		assertNull(shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM));
		assertNull(ShadowToast.getLatestToast());
		GridView grid = activity.findViewById(R.id.gvWallpaper);
		assertEquals(3, grid.getAdapter().getCount());
		// After position 1 is clicked, fresh views from getView must draw tile 1 with a different
		// background colour from tile 0, which proves the selection reached the adapter.
		grid.performItemClick(null, 1, 1);
		assertNotEquals(((ColorDrawable) grid.getAdapter().getView(0, null, grid).getBackground()).getColor(),
				((ColorDrawable) grid.getAdapter().getView(1, null, grid).getBackground()).getColor());
		click(activity, "Set wallpaper");
		// assertSame requires that the bitmap object the adapter holds at position 1 is the one
		// WallpaperManager received.
		assertSame(grid.getAdapter().getItem(1), shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM));
		assertEquals("change wallpaper success", ShadowToast.getTextOfLatestToast());
		click(activity, "Back");
		assertTrue(activity.isFinishing());
	}
}
