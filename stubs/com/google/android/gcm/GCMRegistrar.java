/* Stand-in for the GCM client library: GCM's servers can't be had here. */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public final class GCMRegistrar {
	/** Plays GCM's part: a new registration id, handed to the app's GCMIntentService as GCM's answer would be. */
	public static void register(Context context, String... senderIds) {
		Intent answer = new Intent("com.google.android.c2dm.intent.REGISTRATION");
		answer.setClassName(context, context.getPackageName() + ".GCMIntentService");
		answer.putExtra("registration_id", UUID.randomUUID().toString());
		context.startService(answer);
	}
}
