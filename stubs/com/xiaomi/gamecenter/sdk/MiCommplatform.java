// Stand-in for the game center SDK: logs its setup.
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

public class MiCommplatform {
	public static void Init(Context context, MiAppInfo appInfo) {
		Log.i("MiCommplatform", "Init");
	}
}
