/*
 * Keeps the activity it was constructed with.
 */
package com.jalnedex;

import android.app.Activity;

public class PlatformSDK {
	private Activity activity;

	public PlatformSDK(Activity activity) {
		this.activity = activity;
	}
}
