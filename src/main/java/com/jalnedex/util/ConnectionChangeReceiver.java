/*
 * A broadcast receiver that only logs. On a connectivity change it logs whether a connected active
 * network exists, and screen-on and screen-off broadcasts each get their own line. Any other
 * action is ignored.
 */
package com.jalnedex.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectionChangeReceiver extends BroadcastReceiver {
	private static final String TAG = "ConnectionChangeReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Calling equals on the constant means a null action falls through every branch without
		// throwing.
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			NetworkInfo info = ((ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			// A null active network, meaning no connection at all, logs false instead of throwing.
			Log.i(TAG, "network connected: " + (info != null && info.isConnected()));
		} else if (Intent.ACTION_SCREEN_ON.equals(action)) {
			Log.i(TAG, "screen on");
		} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			Log.i(TAG, "screen off");
		}
	}
}
