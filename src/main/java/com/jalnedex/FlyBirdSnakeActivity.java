/*
 * Runs the game's GL surface inside an activity, starting ad and platform helpers when it is
 * created and keeping the status and navigation bars hidden. The static sharedInstance points at
 * the most recently created activity. It is cleared on destroy only if it still refers to that
 * instance. A receiver for connectivity and screen on/off broadcasts is registered in onCreate and
 * unregistered in onDestroy. hideSystemUI uses glSurfaceView, so it relies on onCreateView having
 * run before onStart and onResume call it.
 */
package com.jalnedex;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.umeng.analytics.game.UMGameAgent;
import com.xiaomi.ad.AdSdk;
import com.jalnedex.util.ConnectionChangeReceiver;

import org.flybird.lib.Cocos2dxActivity;
import org.flybird.lib.Cocos2dxGLSurfaceView;

/**
 * Hosts the Cocos2dx GL view and keeps the last created instance in a static field until it is
 * destroyed.
 */
public class FlyBirdSnakeActivity extends Cocos2dxActivity
{
	/**
	 * Set in onCreate; onDestroy resets it only when it still refers to the instance being
	 * destroyed, so a newer activity's reference survives an older one's teardown.
	 */
	public static FlyBirdSnakeActivity sharedInstance = null;

	private Cocos2dxGLSurfaceView glSurfaceView;
	private ConnectionChangeReceiver mNetworkStateReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{		
		Log.d("FlyBirdSnakeActivity", "onCreate");		
		super.onCreate(savedInstanceState);

		sharedInstance = this;
		
		
		AdSdk.initialize(this, "YOUR_XIAOMI_APP_ID"); //初始化广告
        AppHandler handler = new AppHandler(this); 
        PlatformSDK sdk = new PlatformSDK(this);
		AdManager ad = new AdManager();
		ad.initBannerAndInterstitial(this);
		registerConnectionChangeReceiver();
	}

	/**
	 * Finishes the activity and then kills the current process at once, so the caller never
	 * regains control after this call.
	 */
	public void toMainHallActivity() {
		Log.d("FlyBirdGame","toMainHallActivity pid:" + android.os.Process.myPid());
		this.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView()
	{
		System.out.println("onCreateViewBegin");
		glSurfaceView = new Cocos2dxGLSurfaceView(this);

		hideSystemUI();
		// Requests 5/6/5 bits of red, green and blue, no alpha, a 16-bit depth buffer and an 8-bit
		// stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		System.out.println("onCreateViewEnd");
		return glSurfaceView;
	}

	/**
	 * Does nothing below API 19; it is called again in onStart and onResume so the immersive flags
	 * are reapplied whenever the activity comes back to the foreground.
	 */
	private void hideSystemUI()
	{
		System.out.println("hideSystemUI");
		// Set the IMMERSIVE flag.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			glSurfaceView.setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION 
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION 
							| View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		unregisterConnectionChangeReceiver();
		if (sharedInstance == this)
		{
			sharedInstance = null;
		}
		Log.i("FlyBirdGAME", "onDestroy");
	}

	@Override
	public void onPause()
	{
		super.onPause();
		UMGameAgent.onPause(this);
		Log.i("FlyBirdGAME", "onPause");
	}

	@Override
	public void onResume()
	{
		super.onResume();
		hideSystemUI();
		// 统计部分
		UMGameAgent.onResume(this);
		Log.i("FlyBirdGAME", "onResume");
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		hideSystemUI();
		Log.i("FlyBirdGAME", "onStart");
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		Log.i("FlyBirdGAME", "onStop");
	}

	@Override
	public void onRestart()
	{
		super.onRestart();
		Log.i("FlyBirdGAME", "onRestart");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is consumed so it never closes the activity; every other key goes to the base class
		// unchanged.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			Log.i("DDZ Activity", "key back");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void registerConnectionChangeReceiver() {
		mNetworkStateReceiver = new ConnectionChangeReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		intentFilter.addAction(Intent.ACTION_SCREEN_ON);
		intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(mNetworkStateReceiver, intentFilter);
	}

	private void unregisterConnectionChangeReceiver() {
		// unregisterReceiver throws for a receiver that was never registered, so the call is
		// skipped when no receiver exists.
		if (null != mNetworkStateReceiver) {
			unregisterReceiver(mNetworkStateReceiver);
			mNetworkStateReceiver.clearAbortBroadcast();
		}
	}

}
