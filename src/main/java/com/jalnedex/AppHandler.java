/*
 * A Handler that delivers its messages on the given activity's main (UI) thread, keeping a
 * reference to that activity.
 */
package com.jalnedex;

import android.app.Activity;
import android.os.Handler;

public class AppHandler extends Handler {
	private Activity activity;

	public AppHandler(Activity activity) {
		super(activity.getMainLooper());
		this.activity = activity;
	}
}
