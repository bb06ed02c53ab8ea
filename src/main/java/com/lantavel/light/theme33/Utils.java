/*
 * Static helpers that read the device's Settings.Secure ANDROID_ID and the context's package name.
 */
package com.lantavel.light.theme33;

import android.content.Context;
import android.provider.Settings;

public class Utils {
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}
}
