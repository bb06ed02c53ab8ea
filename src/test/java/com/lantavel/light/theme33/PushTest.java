/*
 * Robolectric tests of the push path. At start the device registers with the local push server,
 * and HttpRequest answers null when nothing listens. A received message becomes a notification
 * whose tap opens a store or web page. The proxy properties set by Start.startPushServer are
 * cleared afterwards so later tests connect directly.
 */
package com.lantavel.light.theme33;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.connect.service.HttpParameter;
import com.connect.service.HttpRequest;
import com.sun.net.httpserver.HttpServer;

import example.push.PushServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	@Test
	public void startRegistersTheDeviceWithThePushServer() throws Exception {
		HttpServer server = Start.startPushServer();
		try {
			Start.launch();
			// The record may arrive after launch returns, so await polls up to 100 times, 100 ms
			// apart, for about ten seconds at most.
			Start.await(() -> PushServer.DEVICES.containsKey(Start.ANDROID_ID));
			Map<String, String> record = PushServer.DEVICES.get(Start.ANDROID_ID);
			assertEquals("com.lantavel.light.theme33", record.get("packageApp"));
			assertTrue(record.get("deviceToken").length() > 0);
		} finally {
			server.stop(0);
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

	@Test
	public void requestAnswersNullWhenNothingListens() throws Exception {
		// Binding port 0 picks a free port, and closing the socket at once leaves it with no
		// listener, so the connection is refused and Request returns null.
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		assertNull(HttpRequest.Request("http://127.0.0.1:" + socket.getLocalPort() + "/api",
				new HttpParameter(), HttpRequest.POST));
	}

	@Test
	public void pushMessageShowsANotificationThatViewsItsPage() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The ActivityManager is given one running task whose top activity is a launcher, so a
		// foreground check made while handling the push sees another app in front.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName("com.android.launcher", "Launcher");
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(task));
		String[] pages = {"com.example.other", "http://example.com/app"};
		String[] views = {"market://details?id=com.example.other", "http://example.com/app"};
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (int i = 0; i < pages.length; i++) {
			Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("title", "New theme")
					.putExtra("message", "Try it " + i).putExtra("packageApp", pages[i]);
			Robolectric.buildService(GCMIntentService.class, push).create().startCommand(0, 1);
			// Under tag test, notification ids start at 1 and grow by one per message, and the
			// PUSH preference id follows the last one used.
			final int id = i + 1;
			Start.await(() -> shadowOf(notifications).getNotification("test", id) != null);
			Notification shown = shadowOf(notifications).getNotification("test", id);
			assertEquals("New theme", shown.extras.getString(Notification.EXTRA_TITLE));
			assertEquals("Try it " + i, shown.extras.getString(Notification.EXTRA_TEXT));
			assertEquals(views[i], shadowOf(shown.contentIntent).getSavedIntent().getDataString());
			assertEquals(id, app.getSharedPreferences("PUSH", Context.MODE_PRIVATE).getInt("id", 0));
		}
		assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
	}
}
