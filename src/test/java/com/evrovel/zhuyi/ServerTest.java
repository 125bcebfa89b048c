/*
 * Each screen test starts an activity, fills fields with type, taps with click, then lets waitFor,
 * awaitToast or awaitNext run the main looper until the server's reply has reached the screen. The
 * static server is bound once and lives for the whole run, so accounts made in one test are still
 * there in the next. login writes the user straight into server, and api reads state back with the
 * token login saved, so both come after startServer and login.
 */
package com.evrovel.zhuyi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.evrovel.zhuyi.util.AppUtils;
import com.evrovel.zhuyi.util.ClickUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the screen tests: the stub server runs in-process on the port the app's API address
 * names, and replies are handled by letting the main looper run until a condition holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
	/**
	 * Kept between tests, which is why each test that logs in uses a mobile of its own.
	 */
	protected static StubServer server;
	/**
	 * Once this is set, no further start is tried and server stays null, so login works only with
	 * a server this process started.
	 */
	private static boolean external;

	/**
	 * Starts the server once, on the port of the app's API address. When a stub server started by
	 * hand already holds that port (the README's start command), the screens talk to that one.
	 */
	@Before
	public void startServer() {
		if (server == null && !external) {
			StubServer s = new StubServer(URI.create(context().getString(R.string.api_base_url)).getPort());
			try {
				s.start();
				server = s;
			} catch (UncheckedIOException e) {
				external = true;
			}
		}
	}

	/** Posts form fields (name, value, ...) with the saved token straight to the server; returns its JSON. */
	protected static JsonObject api(String path, String... kv) throws IOException {
		// The token comes first, then name=value pairs with only the values encoded: "id", "a b"
		// adds &id=a+b. kv needs an even length.
		StringBuilder form = new StringBuilder("token=" + AppUtils.getToken(context()));
		for (int k = 0; k < kv.length; k += 2) {
			form.append('&').append(kv[k]).append('=').append(URLEncoder.encode(kv[k + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(context().getString(R.string.api_base_url) + path)
				.openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.toString().getBytes(StandardCharsets.UTF_8));
		}
		// An error status, or a body that is not a JSON object, throws and fails the calling test.
		try (InputStream in = c.getInputStream()) {
			return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	protected static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Logs a fresh user in, as a successful login would leave the app. */
	protected static void login(String mobile) {
		AppUtils.saveLogin(context(), server.createUser(mobile, "abc123"), mobile);
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		intent.setClass(context(), cls);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Runs the main looper until done says so; fails after 10 s. */
	protected static void waitFor(BooleanSupplier done) {
		// The deadline is wall-clock time because replies come from other threads while the looper
		// is idle.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for a toast and returns its text. */
	protected static String awaitToast() {
		// A toast shown earlier in the same test ends the wait at once.
		waitFor(() -> ShadowToast.getLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	/** Waits for the activity to start another screen and returns that intent. */
	protected static Intent awaitNext(Activity activity) {
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		// peek leaves the intent queued while waiting, and get then takes it off, so the next
		// awaitNext waits for another start.
		return shadowOf(activity).getNextStartedActivity();
	}

	protected static void type(Activity activity, int id, String text) {
		View v = activity.findViewById(id);
		EditText edit = v instanceof EditText ? (EditText) v
				: ((com.evrovel.zhuyi.view.MyEditTextView) v).getEditText();
		edit.setText(text);
	}

	/**
	 * A tap that the repeat-tap guard lets through: the guard's clock restarts with each test while
	 * its last tap stays, so looper time runs on until a tap is accepted, then past its window.
	 */
	protected static void click(Activity activity, int id) {
		clickView(activity.findViewById(id));
	}

	protected static void clickView(View v) {
		// Each call the guard lets through counts as a tap, so time moves on in 100 ms steps until
		// one call is let through.
		while (ClickUtils.isFastDoubleClick()) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		// One full window after that tap, the guard no longer counts it as fast: UtilRulesTest
		// shows that a tap 500 ms later passes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ClickUtils.FAST_CLICK_WINDOW));
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
