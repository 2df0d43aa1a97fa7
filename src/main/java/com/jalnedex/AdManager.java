/*
 * Creates a full-width container pinned to the bottom of the activity's window and hands it to the
 * ad SDK as the banner slot, then requests an interstitial for the same activity.
 */
package com.jalnedex;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.xiaomi.ad.AdSdk;

public class AdManager {
	public void initBannerAndInterstitial(Activity activity) {
		FrameLayout banner = new FrameLayout(activity);
		// addContentView adds the container over the existing content rather than replacing it,
		// and WRAP_CONTENT lets it grow only as tall as the ad.
		activity.addContentView(banner, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		AdSdk.loadBanner(banner, "YOUR_BANNER_POSITION_ID");
		AdSdk.loadInterstitial(activity, "YOUR_INTERSTITIAL_POSITION_ID");
	}
}
