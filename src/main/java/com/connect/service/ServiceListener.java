/*
 * Runs a caller's work on a new thread between two callbacks. onTaskStart runs on the thread that
 * calls connect, before the worker starts. onTaskProcess runs on the worker, and onTaskComplete is
 * posted with its result to the main looper. A listener must be set before connect, which
 * dereferences it.
 */
package com.connect.service;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Runs a task off the main thread and hands its result back on the main thread. */
public class ServiceListener<T> {
	public interface OnTaskExecute<T> {
		void onTaskStart();

		T onTaskProcess();

		void onTaskComplete(T data);
	}

	private Context context;
	private boolean dialog;
	private OnTaskExecute<T> listener;

	public ServiceListener(Context context) {
		this.context = context;
	}

	public void setDialog(boolean dialog) {
		this.dialog = dialog;
	}

	public void setTaskListener(OnTaskExecute<T> listener) {
		this.listener = listener;
	}

	public void connect(String message) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		// The dialog appears only if setDialog(true) came before connect, and the posted runnable
		// dismisses it just before onTaskComplete.
		final ProgressDialog progress = dialog ? ProgressDialog.show(context, null, message) : null;
		listener.onTaskStart();
		new Thread() {
			@Override
			public void run() {
				final T data = listener.onTaskProcess();
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (progress != null) {
							progress.dismiss();
						}
						listener.onTaskComplete(data);
					}
				});
			}
		}.start();
	}
}
