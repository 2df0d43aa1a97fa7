/*
 * Keeps the application instance statically for global context access. Only in the app's main
 * process, it installs itself as the default uncaught-exception handler and initializes the
 * game-center, ad and app-data components. On an uncaught exception it posts a report from a new
 * thread, then waits two seconds and kills the process. The report holds platform, version code,
 * IMEI, device model and exception text.
 */
package com.jalnedex;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.xiaomi.ad.AdSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.jalnedex.util.AppData;
import com.jalnedex.util.AppUtil;
import com.jalnedex.util.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GameApplication extends Application implements
		Thread.UncaughtExceptionHandler {
	private static Application sInstance;

	public static Application getContext() {
		return sInstance;
	}

	/**
	 * True when the running-process list holds this pid under a name equal to the package name,
	 * ignoring case; a secondary process named like the package plus ":suffix" fails the name
	 * test.
	 */
	private boolean isProcessExsit(Context context) {
		boolean ret = false;
		String processName = context.getPackageName();
		int pid = android.os.Process.myPid();
		ActivityManager mActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
				.getRunningAppProcesses()) {
			Log.i("isProcessExsit", "GameApplication onCreate pid:"
					+ appProcess.pid + " process:"
					+ appProcess.processName);
			if (appProcess.pid == pid
					&& appProcess.processName.equalsIgnoreCase(processName)) {
				ret = true;
				break;
			}
		}
		return ret;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		sInstance = this;
		cxt = this;
		// Other processes stop here with the static context set but without SDK setup or the crash
		// handler.
		if (isProcessExsit(this) == false) {
			return;
		}
		Thread.setDefaultUncaughtExceptionHandler(this);
		MiAppInfo appInfo = new MiAppInfo();
		appInfo.setAppId("YOUR_XIAOMI_APP_ID");
		appInfo.setAppKey("YOUR_XIAOMI_APP_KEY");
		MiCommplatform.Init(this, appInfo);
		AdSdk.initialize(this, "YOUR_XIAOMI_APP_ID");

		AppData.getInstance().initData(Common.APP_ID, Common.PLAFORM_ID, this);
		Log.e("GameApplication", "##GameApplication init");
	}

	private static Context cxt;

	@Override
	public void uncaughtException(final Thread thread, final Throwable ex) {
		// The report runs on its own thread because the crash may come from the main thread, where
		// network calls are refused.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Log.e("EXCEPITON_HANDLER", "currentThread:"
						+ Thread.currentThread() + "---thread:" + thread.getId()
						+ "---ex:" + ex.toString());
				try {
					int platform = Common.PLAFORM_ID;
					int appVersion = AppUtil.getVersionCode(cxt);
					String deviceIMEI = AppUtil.getImei(cxt);
					String deviceModel = Build.MODEL;

					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("platform", "" + platform));
					params.add(new BasicNameValuePair("ver", "" + appVersion));
					params.add(new BasicNameValuePair("imei", deviceIMEI));
					params.add(new BasicNameValuePair("model", deviceModel));
					params.add(new BasicNameValuePair("dataType", "2"));
					params.add(new BasicNameValuePair("data", ex.toString()));
					NetUtil.getHttpRespByPost(Common.getExceptionAddr(), params);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}).start();

		// Gives the report thread up to two seconds; anything still unsent then is lost when the
		// process is killed.
		SystemClock.sleep(2000);
		// 结束整个进程
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
