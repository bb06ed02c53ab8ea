/*
 * Screen that stores a chosen theme number and shows a banner ad reloaded on the same 15-second
 * cycle as MainActivity. onCreate sets up the ad view and starts a self-reposting runnable that
 * calls BannerAds, and onDestroy stops it. Each selectTheme method writes its number through
 * saveTheme into the preferences file and key named by MainActivity.THEME and MainActivity.VALUE.
 */
package com.lantavel.light.theme33;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SelectTheme extends Activity {
	private static final String LOG_TAG = "BannerAdListener";
	private AdView adView;
	Handler mHandler;
	Runnable run;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, since window features cannot be
		// requested once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.select_theme);
		// Create the adView.
		adView = new AdView(this);

		// Set the adView's banner AD_SIZE and its ad unit ID.
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(ConfigApp.AD_UNIT_ID);
		mHandler = new Handler();
		run = new Runnable() {

			@Override
			public void run() {
				BannerAds();
				// Reposting from inside run keeps the refresh going every TIME_CHANGE_ADS ms until
				// onDestroy removes it.
				mHandler.postDelayed(run, ConfigApp.TIME_CHANGE_ADS);
			}
		};
		mHandler.post(run);
	}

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
		// Emptied before each refresh because the same adView is added again and cannot join a
		// layout while it still has a parent.
		layout.removeAllViews();
		layout.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
		adView.loadAd(adRequest);
	}

	@Override
	public void onResume() {
		super.onResume();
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
		if (mHandler != null) {
			// Stops the pending refresh before adView.destroy, so BannerAds is not called on a
			// destroyed view.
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

	/**
	 * Overwrites any earlier choice; commit writes synchronously and returns only after the value
	 * is stored.
	 */
	public void saveTheme(int _type) {
		SharedPreferences sp = getSharedPreferences(MainActivity.THEME,
				MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putInt(MainActivity.VALUE, _type);
		e.commit();
	}

	/**
	 * Each selectTheme method has the public form with a single View parameter that layout onClick
	 * attributes require. They differ only in the number they save, 1 through 4.
	 */
	public void selectTheme1(View v) {
		saveTheme(1);
		Toast.makeText(this, "Change Theme Success.", Toast.LENGTH_SHORT).show();
	}

	public void selectTheme2(View v) {
		saveTheme(2);
		Toast.makeText(this, "Change Theme Success.", Toast.LENGTH_SHORT).show();
	}

	public void selectTheme3(View v) {
		saveTheme(3);
		Toast.makeText(this, "Change Theme Success.", Toast.LENGTH_SHORT).show();
	}
	public void selectTheme4(View v) {
		saveTheme(4);
		Toast.makeText(this, "Change Theme Success.", Toast.LENGTH_SHORT).show();
	}
	
	public void clickBack(View v) {
		this.finish();
	}

}
