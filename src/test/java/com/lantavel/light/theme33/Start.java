package com.lantavel.light.theme33;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sun.net.httpserver.HttpServer;

import example.push.PushServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (mvn test -Dtest=Start): launches MainActivity under Robolectric as the launcher would,
 * with the push server replacement running, doing the host's part and no more, and prints what the
 * screen shows and what the push server received. Its name keeps it out of a plain mvn test.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	static final String ANDROID_ID = "5f3a9c20d1e47b86";

	/** Starts the push server replacement on 127.0.0.1 and points the JVM's proxy settings at it. */
	static HttpServer startPushServer() throws Exception {
		HttpServer server = PushServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
	}

	/** The launcher's and Android's part: the device's id, the launch, the started GCMIntentService run. */
	static MainActivity launch() {
		Application app = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		Intent started = shadowOf(app).getNextStartedService();
		Robolectric.buildService(GCMIntentService.class, started).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static void await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 100 && !condition.call(); i++) {
			Thread.sleep(100);
		}
	}

	@Test
	public void start() throws Exception {
		HttpServer server = startPushServer();
		MainActivity activity = launch();
		await(() -> !PushServer.DEVICES.isEmpty());
		ViewGroup screen = (ViewGroup) activity.findViewById(R.id.LayoutAds).getParent();
		for (int i = 0; i < screen.getChildCount(); i++) {
			View view = screen.getChildAt(i);
			System.out.println("screen: " + (view instanceof Button ? "button " + ((Button) view).getText()
					: "LayoutAds holding " + ((ViewGroup) view).getChildAt(0).getClass().getSimpleName()));
		}
		System.out.println("push server received: " + PushServer.DEVICES);
		server.stop(0);
	}
}
