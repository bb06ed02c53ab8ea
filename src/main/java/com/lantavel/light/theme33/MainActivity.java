/*
 * Home screen with four buttons, a banner ad refreshed on a timer and an interstitial ad shown
 * before each navigation. onCreate also fills the device and package fields that GCMIntentService
 * reports, then registers for push. A button click goes through onClick to loadInterstitial, whose
 * listener shows the ad once it loads. The listener calls nextPage when the ad closes or fails to
 * load, so the chosen screen or store page opens only after the ad step ends.
 */
package com.lantavel.light.theme33;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.purchase.InAppPurchase;
import com.google.android.gms.ads.purchase.InAppPurchaseListener;

public class MainActivity extends Activity implements InAppPurchaseListener,
		View.OnClickListener {
	private static final String LOG_TAG = "BannerAdListener";
	private AdView adView;
	// The interstitial ad.
	private InterstitialAd interstitialAd;
	private Button bt_choose_theme,bt_choose_wallpaper,bt_more_theme,bt_rate_app;
	Handler mHandler;
	Runnable run;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// These statics must be set before register, since onRegistered reads them when it reports
		// the token.
		GCMIntentService.DEVICE_ID = Utils.getDeviceId(this);
		GCMIntentService.PACKAGE_NAME = Utils.getPackageName(this);
		GCMRegistrar.register(this, GCMIntentService.SENDER_ID);
		bt_choose_theme=(Button) findViewById(R.id.bt_choose_theme);
		bt_choose_wallpaper=(Button) findViewById(R.id.bt_choose_wallpaper);
		bt_more_theme=(Button) findViewById(R.id.bt_more_theme);
		bt_rate_app=(Button) findViewById(R.id.bt_rate_app);
		bt_choose_theme.setOnClickListener(this);
		bt_choose_wallpaper.setOnClickListener(this);
		bt_more_theme.setOnClickListener(this);
		bt_rate_app.setOnClickListener(this);
		// Create the adView.
		adView = new AdView(this);

		// Set the adView's banner AD_SIZE and its ad unit ID.
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(ConfigApp.AD_UNIT_ID);

		// Create the interstitial.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(ConfigApp.AD_UNIT_ID_INTERSTITIAL);
		mHandler = new Handler();
		// Rebuilds and reloads the banner, then reposts itself, so a new ad request goes out every
		// TIME_CHANGE_ADS ms (15000) until onDestroy removes the callback.
		run = new Runnable() {

			@Override
			public void run() {
				BannerAds();
				mHandler.postDelayed(run, ConfigApp.TIME_CHANGE_ADS);
			}
		};
		mHandler.post(run);
	}
	/**
	 * Name of the preferences file, and of the key in it, under which SelectTheme.saveTheme writes
	 * the chosen theme number.
	 */
	public static String THEME="THEME";
	public static String VALUE="VALUE";
	private void BannerAds() {
		// Set an AdListener for the AdView.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				Log.d(LOG_TAG, "onAdClosed");
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				String msg = "onAdFailedToLoad: "
						+ ConfigApp.getErrorReason(errorCode);
				Log.d(LOG_TAG, msg);
			}

			@Override
			public void onAdLeftApplication() {
				Log.d(LOG_TAG, "onAdLeftApplication");
			}

			@Override
			public void onAdOpened() {
				Log.d(LOG_TAG, "onAdOpened");
			}

			@Override
			public void onAdLoaded() {
				Log.d(LOG_TAG, "onAdLoaded");
			}

		});

		LinearLayout layout = (LinearLayout) findViewById(R.id.LayoutAds);
		// The same adView is added again on every refresh, and adding a view that still has a
		// parent throws, so the container is emptied first.
		layout.removeAllViews();
		layout.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
		adView.loadAd(adRequest);
	}

	// Loads an interstitial and opens the page for the clicked button afterwards.
	public void loadInterstitial(final View v) {
		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
		// The clicked view is captured by the listener below, so nextPage can open the matching
		// page whether the ad closes or fails to load.
		interstitialAd.loadAd(adRequest);
		interstitialAd.setInAppPurchaseListener(this);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				showInterstitial();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				String message = String.format(
						"onAdFailedToLoad (%s)",
						ConfigApp.getErrorReason(errorCode));
				Toast.makeText(MainActivity.this, message,
						Toast.LENGTH_SHORT).show();
				nextPage(v);
			}

			@Override
			public void onAdClosed() {
				nextPage(v);
			}
		});

	}

	public void showInterstitial() {
		// Show the ad if it's ready.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			Log.d(LOG_TAG, "Interstitial ad was not ready to be shown.");
		}
	}

	// Implement the InAppPurchaseListener for interstitial.

	@Override
	public void onInAppPurchase(InAppPurchase inAppPurchase) {
		String message = String.format("onInAppPurchase. Product Id: %s",
				inAppPurchase.getProductId());
		Log.d(LOG_TAG, message);
		// The purchase is logged and resolved with code 0, with no further handling.
		inAppPurchase
				.recordResolution(0);
	}

	@Override
	public void onInAppPurchaseRequested(InAppPurchase arg0) {

	}
	private void nextPage(View v){
		// Compares against the four button fields; a view matching none of them opens nothing.
		if(v.equals(bt_choose_theme)){
			Intent intent=new Intent(MainActivity.this, SelectTheme.class);
			startActivityForResult(intent, 0);
		}else if(v.equals(bt_choose_wallpaper)){
			Intent intent=new Intent(MainActivity.this, ChangeWallpaper.class);
			startActivityForResult(intent, 0);
		}else if(v.equals(bt_more_theme)){
			String linkMarket="https://play.google.com/store/apps/developer?id=ExampleDeveloper";
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(linkMarket));
			startActivity(browserIntent);
		}else if(v.equals(bt_rate_app)){
			String packageApp="com.lantavel.light.theme33";
			String linkMarket="https://play.google.com/store/apps/details?id="+packageApp;
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(linkMarket));
			startActivity(browserIntent);
		}
	}
	@Override
	public void onClick(View v) {
		loadInterstitial(v);
	}
	@Override
	public void onResume() {
		super.onResume();
		// Resumes the banner after the activity resumes, while onPause pauses it before the
		// activity pauses, so the two mirror each other.
		if (adView != null) {
			adView.resume();
		}
	
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}

		super.onPause();
	}

	/** Called before the activity is destroyed. */
	@Override
	public void onDestroy() {
		// Removing the callback stops the refresh loop before the ad view is destroyed, so no
		// pending run reaches a destroyed view.
		if (mHandler != null) {
			mHandler.removeCallbacks(run);
		}
		if (run != null) {
			run = null;
		}
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
}
