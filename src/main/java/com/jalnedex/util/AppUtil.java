/*
 * Static helpers that read package and device facts, turning lookup failures into neutral defaults
 * instead of exceptions.
 */
package com.jalnedex.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class AppUtil {
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// Gives 0 when the package manager cannot find this app's own package.
			return 0;
		}
	}

	public static String getImei(Context context) {
		try {
			String imei = ((TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			// getDeviceId can return null, for example on a device without telephony, so callers
			// always get a string that is empty when the value is unknown.
			return imei == null ? "" : imei;
		} catch (SecurityException e) {
			return "";
		}
	}
}
