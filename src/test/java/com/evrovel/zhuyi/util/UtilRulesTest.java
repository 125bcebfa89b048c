/*
 * Checks the input rules with no server: IdCardUtils on ID numbers, mobiles and passwords; the
 * ClickUtils repeat-tap guard on looper time; and the success rule of
 * AsyncHttpResponseHandlerWrap, fed with raw reply bodies.
 */
package com.evrovel.zhuyi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evrovel.zhuyi.AsyncHttpResponseHandlerWrap;
import com.evrovel.zhuyi.http.json.CommonResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The input rules the screens rest on, each with the case it refuses. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

	@Test
	public void idCardNeedsCheckDigitAndRealBirthDate() {
		assertTrue(IdCardUtils.isValid("11010519491231002X"));
		assertTrue(IdCardUtils.isValid("440308199003071235"));
		assertFalse(IdCardUtils.isValid("440308199003071234")); // wrong check digit
		assertFalse(IdCardUtils.isValid("110105194902300020")); // 30 February, check digit right
		assertFalse(IdCardUtils.isValid("110105209912310029")); // born in the future
		assertFalse(IdCardUtils.isValid("11010519491231002")); // 17 characters
	}

	@Test
	public void mobileAndPasswordRules() {
		assertTrue(IdCardUtils.isValidMobile("13812345678"));
		// A mobile starting 12 is refused while one starting 13 passes; the next line has only 10
		// digits.
		assertFalse(IdCardUtils.isValidMobile("12812345678"));
		assertFalse(IdCardUtils.isValidMobile("1381234567"));
		assertTrue(IdCardUtils.isValidPassword("abc123"));
		// Passwords run from 6 to 16 letters or digits: 6 and 16 pass, 5 and 17 fail, and so does
		// an underscore.
		assertTrue(IdCardUtils.isValidPassword("abcdef1234567890"));
		assertFalse(IdCardUtils.isValidPassword("abc12"));
		assertFalse(IdCardUtils.isValidPassword("abcdef12345678901"));
		assertFalse(IdCardUtils.isValidPassword("abc_123"));
	}

	@Test
	public void tapWithin500MsOfTheLastAcceptedTapIsFast() {
		// This call may be let through or not; the 600 ms after it exceed the window either way.
		ClickUtils.isFastDoubleClick(); // whatever an earlier test left behind
		advance(600);
		assertFalse(ClickUtils.isFastDoubleClick());
		advance(499);
		assertTrue(ClickUtils.isFastDoubleClick());
		advance(1); // 500 ms after the accepted tap; the fast one did not restart the window
		assertFalse(ClickUtils.isFastDoubleClick());
	}

	@Test
	public void responseSucceedsOnlyWithCode1() {
		assertTrue(reply("{\"code\":1,\"info\":\"成功\"}").isSuccess());
		assertNull(ShadowToast.getLatestToast());
		// A code other than 1 shows info as a toast.
		assertFalse(reply("{\"code\":0,\"info\":\"验证码错误\"}").isSuccess());
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		// A body that is not JSON also counts as a failure; no toast text is checked for it.
		assertFalse(reply("not json").isSuccess());
	}

	private static AsyncHttpResponseHandlerWrap reply(String body) {
		AsyncHttpResponseHandlerWrap handler =
				new AsyncHttpResponseHandlerWrap(RuntimeEnvironment.getApplication(), CommonResult.class);
		// Feeds the body straight to the handler with status 200 and no headers, as a finished
		// request would.
		handler.onSuccess(200, null, body.getBytes(StandardCharsets.UTF_8));
		return handler;
	}

	private static void advance(long ms) {
		// The guard reads a clock that this moves, so its 500 ms window is tested without real
		// waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}
