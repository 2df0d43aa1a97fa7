/*
 * Robolectric tests of application startup, launching the game activity, the crash handler that
 * posts a report, and how long the connectivity receiver stays active. Assertions compare log
 * messages by tag, so ShadowLog is cleared before each phase and only new lines are checked. One
 * test changes the static Common.SERVER_ADDR.
 */
package com.jalnedex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.*;
import android.os.*;
import android.os.Process;
import android.view.*;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpServer;

import java.net.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.stream.Collectors;

import org.flybird.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * The manifest's application, already created; it is cast to GameApplication when the crash
	 * handler is called.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Returns only the message texts logged under the tag, in order, since the last clear.
	 */
	private static List<String> messages(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
	}

	private void send(String action) {
		app.sendBroadcast(new Intent(action));
		// The main looper is paused, so a broadcast reaches receivers only once the looper is
		// idled.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launchesTheGameScreen() {
		// GameApplication's onCreate must install the application itself as the default
		// uncaught-exception handler.
		assertSame(app, Thread.getDefaultUncaughtExceptionHandler());
		assertEquals(List.of("##GameApplication init"), messages("GameApplication"));
		Intent intent = app.getPackageManager().getLaunchIntentForPackage("com.jalnedex");
		assertEquals(FlyBirdSnakeActivity.class.getName(), intent.getComponent().getClassName());

		ActivityController<FlyBirdSnakeActivity> controller = Robolectric
				.buildActivity(FlyBirdSnakeActivity.class, intent).setup();
		FlyBirdSnakeActivity activity = controller.get();
		assertSame(activity, FlyBirdSnakeActivity.sharedInstance);
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertEquals(0x1706, ((Cocos2dxGLSurfaceView) content.getChildAt(0)).getSystemUiVisibility());
		// Child 0 is the GL view from onCreateView, and child 1 must sit at the bottom, as
		// AdManager's banner container does.
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) content.getChildAt(1).getLayoutParams()).gravity);

		ShadowLog.clear();
		controller.pause().resume();
		// UMGameAgent logs each report under its own tag, which shows that the activity forwards
		// pause and resume in that order.
		assertEquals(List.of("onPause", "onResume"), messages("UMGameAgent"));

		// Back is consumed without finishing the activity; only toMainHallActivity finishes it and
		// kills the process, which ShadowProcess records instead of dying.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(activity.isFinishing());
		activity.toMainHallActivity();
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void otherProcessSkipsInit() {
		// Makes this pid look like the ':remote' process, so rerunning onCreate must detect that
		// it is not the main process and skip init.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(
				new ActivityManager.RunningAppProcessInfo("com.jalnedex:remote", Process.myPid(), null)));
		ShadowLog.clear();
		app.onCreate();
		assertEquals(List.of(), messages("GameApplication"));
	}

	@Test
	public void uncaughtExceptionPostsCrashReport() throws Exception {
		BlockingQueue<String> posts = new LinkedBlockingQueue<>();
		// Port 0 lets the system pick a free port, which is read back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/exception", exchange -> {
			posts.add(exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes()));
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		// getExceptionAddr builds the report URL from this at call time.
		Common.SERVER_ADDR = "http://127.0.0.1:" + server.getAddress().getPort();
		// The '&' in the message checks that the data value is URL-encoded.
		RuntimeException ex = new RuntimeException("boom & bust");

		((GameApplication) app).uncaughtException(Thread.currentThread(), ex);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// Waits up to 10 seconds; null here means no request arrived, and the comparison below
		// then fails.
		String post = posts.poll(10, TimeUnit.SECONDS);
		server.stop(0);
		// The expected body is compared exactly, field order included; imei is empty because the
		// test environment reports no device id.
		assertEquals("POST platform=1&ver=1&imei=&model=" + URLEncoder.encode(Build.MODEL, "UTF-8")
				+ "&dataType=2&data=" + URLEncoder.encode(ex.toString(), "UTF-8"), post);
		assertSame(app, GameApplication.getContext());
	}

	@Test
	public void receiverLogsChangesUntilActivityIsDestroyed() {
		ActivityController<FlyBirdSnakeActivity> controller = Robolectric
				.buildActivity(FlyBirdSnakeActivity.class).setup();
		ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app
				.getSystemService(Context.CONNECTIVITY_SERVICE));
		ShadowLog.clear();
		// With no active network the receiver logs false; the connected Wi-Fi info below makes it
		// log true.
		cm.setActiveNetworkInfo(null);
		send(ConnectivityManager.CONNECTIVITY_ACTION);
		cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		send(ConnectivityManager.CONNECTIVITY_ACTION);
		send(Intent.ACTION_SCREEN_OFF);
		send(Intent.ACTION_SCREEN_ON);
		assertEquals(List.of("network connected: false", "network connected: true", "screen off",
				"screen on"), messages("ConnectionChangeReceiver"));

		// After destroy the receiver no longer gets broadcasts, so screen-on logs nothing.
		controller.pause().stop().destroy();
		ShadowLog.clear();
		send(Intent.ACTION_SCREEN_ON);
		assertEquals(List.of(), messages("ConnectionChangeReceiver"));
	}
}
