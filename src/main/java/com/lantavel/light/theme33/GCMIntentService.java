/*
 * Receives push messages and registration callbacks from the GCM library. On registration,
 * onRegistered keeps the token in a static field and sends it to a remote endpoint through
 * UpdateDeviceAccessToken and serviceUpdate. It sends it together with DEVICE_ID and PACKAGE_NAME,
 * which MainActivity fills before registering. Each incoming message becomes a notification that
 * opens a link or a store page, using a numbered id kept in shared preferences. The message also
 * brings sound, a vibration and a short wake lock.
 */
package com.lantavel.light.theme33;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;

import com.connect.service.HttpParameter;
import com.connect.service.HttpRequest;
import com.connect.service.ServiceListener;
import com.google.android.gcm.GCMBaseIntentService;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("NewApi")
public class GCMIntentService extends GCMBaseIntentService {
	private static final String TAG = "GCM Tutorial::Service";
	public static final String SENDER_ID = "YOUR_SENDER_ID"; // replace with your
															// sender id
	public static String DEVICE_ID;
	public static String PACKAGE_NAME;
	/**
	 * Set by onRegistered and read by serviceUpdate; it is static, so it outlives this service
	 * instance.
	 */
	private static String DEVICETOKEN;
	private Context context;
	Vibrator vibrator;

	public GCMIntentService() {
		super(SENDER_ID);
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.i(TAG, "onRegistered: registrationId received");
		Log.i(TAG, "onRegistered: DEVICE_ID=" + DEVICE_ID);
		Log.i(TAG, "onRegistered: PACKAGE_NAME=" + PACKAGE_NAME);
		DEVICETOKEN = registrationId;
		this.context = context;
		UpdateDeviceAccessToken();
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.i(TAG, "onUnregistered: registrationId=" + registrationId);
	}

	@Override
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void onMessage(Context context, Intent intent) {
		Bundle data = intent.getExtras();
		String message = data.getString("message");
		String title = data.getString("title");
		String packageApp = data.getString("packageApp");
		PendingIntent pIntent;
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		String foregroundTaskPackageName = am.getRunningTasks(1).get(0).topActivity
				.getPackageName();
		Intent rateIntent;
		if (packageApp.startsWith("http")) {
			rateIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(packageApp));
		} else {
			rateIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + packageApp));
		}
		if (!"com.lantavel.light.theme33".equals(foregroundTaskPackageName)) {
			pIntent = PendingIntent
					.getActivity(this, 0, rateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		} else {
			pIntent = PendingIntent.getActivity(this, 0, rateIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
		}
		Notification notification = new Notification.Builder(this)
				.setSmallIcon(R.drawable.ic_push)
				.setWhen(System.currentTimeMillis()).setContentTitle(title)
				.setContentText(message).setContentIntent(pIntent)
				.getNotification();
		// FLAG_AUTO_CANCEL removes the notification once it is tapped, while FLAG_NO_CLEAR keeps
		// the user's clear-all action from removing it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL
				| Notification.FLAG_NO_CLEAR;
		notification.defaults |= Notification.DEFAULT_SOUND;
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// Vibrate for 1000 milliseconds
		vibrator.vibrate(1000);
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Reading the stored counter, adding one and saving it gives every notification a new id,
		// so later messages do not replace earlier ones under the shared tag. A stored 3 makes
		// this one 4, and the first message gets 1 because the default is 0.
		int id = getId() + 1;
		setId(id);
		nm.notify("test", id, notification);
		PowerManager pm = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		final PowerManager.WakeLock mWakelock = pm.newWakeLock(
				PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
				"GCM_PUSH");
		// The wake lock turns the screen on for the new notification, and a timer task releases it
		// 5000 ms later.
		mWakelock.acquire();
		Timer timer = new Timer();
		TimerTask task = new TimerTask() {

			@Override
			public void run() {
				mWakelock.release();
			}
		};
		timer.schedule(task, 5000);
	}

	@Override
	protected void onError(Context context, String errorId) {
		Log.e(TAG, "onError: errorId=" + errorId);
	}

	private void UpdateDeviceAccessToken() {
		// serviceUpdate is supplied as the task's process step, with no progress dialog and empty
		// start and completion handlers. The context field must already be set, which onRegistered
		// does just before calling here.
		ServiceListener<Void> update = new ServiceListener<Void>(context);
		update.setDialog(false);
		update.setTaskListener(new ServiceListener.OnTaskExecute<Void>() {

			@Override
			public void onTaskStart() {
			}

			@Override
			public void onTaskComplete(Void data) {

			}

			@Override
			public Void onTaskProcess() {
				return serviceUpdate();
			}
		});

		update.connect(null);
	}

	public Void serviceUpdate() {
		HttpParameter params = new HttpParameter();
		params.setParam("deviceId", DEVICE_ID);
		params.setParam("packageApp", PACKAGE_NAME);
		params.setParam("deviceToken", DEVICETOKEN);
		String jsonData = HttpRequest.Request("http://push.example/api/updateDeviceDetail.php",
				params, HttpRequest.POST);
		// A missing, empty or literal "null" response is logged as NULL, and any other body is
		// logged as it is. The method returns null either way, as its Void type requires.
		if (jsonData == null || jsonData.equals("null") || jsonData.equals("")) {
			Log.e(TAG, "NULL");
		} else {
			try {
				Log.e(TAG, jsonData);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	private void setId(int _currentId) {
		SharedPreferences sp = getSharedPreferences("PUSH", MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putInt("id", _currentId);
		e.commit();
	}

	private int getId() {
		SharedPreferences sp = getSharedPreferences("PUSH", MODE_PRIVATE);
		return sp.getInt("id", 0);
	}
}
