/* Stand-in for Google's mobile ads SDK: there is no ad network here. */
package com.google.android.gms.ads.purchase;

public interface InAppPurchaseListener {
	void onInAppPurchase(InAppPurchase inAppPurchase);

	void onInAppPurchaseRequested(InAppPurchase inAppPurchase);
}
