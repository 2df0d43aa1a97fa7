/*
 * A process-wide singleton, created eagerly at class load, that stores the app id, platform id and
 * context passed to initData; each later initData call overwrites all three.
 */
package com.jalnedex.util;

import android.content.Context;

public class AppData {
	private static final AppData instance = new AppData();
	private int appId;
	private int platformId;
	private Context context;

	public static AppData getInstance() {
		return instance;
	}

	public void initData(int appId, int platformId, Context context) {
		this.appId = appId;
		this.platformId = platformId;
		this.context = context;
	}
}
