// Stand-in for the ad SDK: logs each request and serves no ad.
package com.xiaomi.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

public class AdSdk {
	public static void initialize(Context context, String appId) {
		Log.i("AdSdk", "initialize " + appId);
	}

	public static void loadBanner(ViewGroup container, String positionId) {
		Log.i("AdSdk", "loadBanner " + positionId);
	}

	public static void loadInterstitial(Activity activity, String positionId) {
		Log.i("AdSdk", "loadInterstitial " + positionId);
	}
}
