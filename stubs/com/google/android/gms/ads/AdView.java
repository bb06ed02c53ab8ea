/* Stand-in for Google's mobile ads SDK: there is no ad network here. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
	private AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/** Answers as a network with nothing to serve, on the main looper after this returns. */
	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).post(() -> adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}
