/*
 * Holds the ad unit identifiers, the banner refresh period and a lookup that turns ad load error
 * codes into readable text for logs and toasts.
 */
package com.lantavel.light.theme33;

import com.google.android.gms.ads.AdRequest;

public class ConfigApp {
	public static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	public static final String AD_UNIT_ID_INTERSTITIAL = "ca-app-pub-0000000000000000/1111111111";
	public static final int TIME_CHANGE_ADS = 15000;//15 giay
	/**
	 * Codes other than the four listed fall through and return an empty string.
	 */
	public static String getErrorReason(int errorCode) {
		String errorReason = "";
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorReason = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorReason = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorReason = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			errorReason = "No fill";
			break;
		}
		return errorReason;
	}
	public static int KEYBOARDSTYLE=R.style.theme_1;
}
