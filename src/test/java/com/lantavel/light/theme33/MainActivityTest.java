/*
 * Robolectric tests of the main screen: button labels, the banner and its timed refresh, the
 * interstitial that precedes each button's destination, the in-app purchase callback and
 * ConfigApp's error texts. The AdView and InterstitialAd classes used here always answer no fill,
 * so each interstitial flow runs through its failure path.
 */
package com.lantavel.light.theme33;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.purchase.InAppPurchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void startShowsButtonsAndRefreshesBanner() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		String[] texts = {"Choose theme", "Choose wallpaper", "More themes", "Rate app"};
		int[] ids = {R.id.bt_choose_theme, R.id.bt_choose_wallpaper, R.id.bt_more_theme, R.id.bt_rate_app};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(texts[i], ((Button) activity.findViewById(ids[i])).getText().toString());
		}
		ViewGroup ads = activity.findViewById(R.id.LayoutAds);
		assertEquals(1, ads.getChildCount());
		assertTrue(ads.getChildAt(0) instanceof AdView);
		// One BannerAdListener log follows setup; advancing the paused main looper by exactly
		// TIME_CHANGE_ADS must add a second one while LayoutAds still holds a single child.
		assertEquals(1, ShadowLog.getLogsForTag("BannerAdListener").size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ConfigApp.TIME_CHANGE_ADS));
		assertEquals(2, ShadowLog.getLogsForTag("BannerAdListener").size());
		assertEquals(1, ads.getChildCount());
	}

	/** Clicks the button, lets the interstitial answer, and gives the activity it then started. */
	static Intent open(MainActivity activity, int button) {
		activity.findViewById(button).performClick();
		// idle() runs the no-fill callback that loadAd posted; the toast check confirms that
		// failure path before the started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("onAdFailedToLoad (No fill)", ShadowToast.getTextOfLatestToast());
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void eachButtonOpensItsPageAfterTheInterstitial() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals(SelectTheme.class.getName(), open(activity, R.id.bt_choose_theme).getComponent().getClassName());
		assertEquals(ChangeWallpaper.class.getName(),
				open(activity, R.id.bt_choose_wallpaper).getComponent().getClassName());
		Intent more = open(activity, R.id.bt_more_theme);
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", more.getDataString());
		Intent rate = open(activity, R.id.bt_rate_app);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.lantavel.light.theme33",
				rate.getDataString());
		// Each open call saw one no-fill toast, so a total of four shows that no click produced an
		// extra toast.
		assertEquals(4, ShadowToast.shownToastCount());
	}

	@Test
	public void inAppPurchaseIsRecordedAsZero() {
		// A one-element array lets the anonymous class write back; -1 stays only if
		// recordResolution was never called.
		final int[] resolution = {-1};
		Robolectric.setupActivity(MainActivity.class).onInAppPurchase(new InAppPurchase() {
			public String getProductId() {
				return "theme_pack";
			}

			public void recordResolution(int result) {
				resolution[0] = result;
			}
		});
		assertEquals(0, resolution[0]);
		java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BannerAdListener");
		assertEquals("onInAppPurchase. Product Id: theme_pack", logs.get(logs.size() - 1).msg);
	}

	@Test
	public void errorReasons() {
		// The index is the error code: 0 to 3 match AdRequest's ERROR_CODE constants, and 4,
		// outside them, gives the empty string.
		String[] reasons = {"Internal error", "Invalid request", "Network Error", "No fill", ""};
		for (int code = 0; code < reasons.length; code++) {
			assertEquals(reasons[code], ConfigApp.getErrorReason(code));
		}
	}
}
