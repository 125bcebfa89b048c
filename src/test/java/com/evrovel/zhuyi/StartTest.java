/*
 * Follows the app from splash through login to home against the server. It also checks that
 * cancelling the offline dialog finishes the splash, and that the home notice button opens the
 * right list. show is start plus a printed line naming the screen.
 */
package com.evrovel.zhuyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.evrovel.zhuyi.util.AppUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Splash and home. splashLogsInToHome is also the README's start command: it prints
 * the screens the app passes through, against a stub server started by hand if one runs.
 */
public class StartTest extends ServerTest {

	private static <T extends Activity> T show(Class<T> cls, Intent intent) {
		T activity = start(cls, intent);
		System.out.println("[app] " + cls.getSimpleName());
		return activity;
	}

	@Test
	public void splashLogsInToHome() {
		// With no token, the splash leads to login, as asserted below.
		AppUtils.clearToken(context());
		SplashActivity splash = show(SplashActivity.class, new Intent());
		// Looper time does not pass by itself, so it is moved 3 s on before waiting for the
		// splash's next screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = awaitNext(splash);
		assertTrue(splash.isFinishing());
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

		LoginActivity login = show(LoginActivity.class, next);
		// Passes only if the server knows this mobile with password abc123.
		type(login, R.id.tv_mobile, "13800138000");
		type(login, R.id.tv_password, "abc123");
		click(login, R.id.btn_confirm);
		next = awaitNext(login);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		show(MainActivity.class, next);
	}

	@Test
	public void splashOfflineCancelQuitsTheApp() {
		ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the splash shows its dialog during setup, so the dialog can be
		// tapped without waiting.
		shadowOf(cm).setActiveNetworkInfo(null);
		SplashActivity splash = start(SplashActivity.class, new Intent());
		clickView(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_cancel));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void homeOpensNoticesOfOneType() {
		login("13900081001");
		MainActivity main = start(MainActivity.class, new Intent());
		click(main, R.id.tv_main_notice_consult);
		Intent next = awaitNext(main);
		assertEquals(NewsListActivity.class.getName(), next.getComponent().getClassName());
		// -1 comes back only when the extra is missing.
		assertEquals(3, next.getIntExtra("notice_type", -1));
	}
}
