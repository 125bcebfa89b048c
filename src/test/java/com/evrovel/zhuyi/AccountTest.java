/*
 * Robolectric tests of the account screens against the server set up by ServerTest. Each test
 * starts an activity, types into fields by id and clicks. It then checks the next started intent,
 * a toast text, or the saved login state read through AppUtils. Where a test needs an existing
 * account, it creates the user on the server first. Captcha codes are read back from the server
 * rather than made up.
 */
package com.evrovel.zhuyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import com.evrovel.zhuyi.util.AppUtils;
import com.evrovel.zhuyi.view.MyEditTextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Login, enterprise login and binding, register, reset and change password. */
public class AccountTest extends ServerTest {

	/**
	 * Reads a string resource, so toasts are compared with the screen's own prompt text.
	 */
	private static String hint(int id) {
		return context().getString(id);
	}

	/**
	 * Compares only the target class name, not extras or flags.
	 */
	private static void assertOpened(Class<?> cls, Intent intent) {
		assertEquals(cls.getName(), intent.getComponent().getClassName());
	}

	/** Asks for a captcha for mobile, checks the countdown on the button and types the code. */
	private static void captcha(Activity activity, String mobile) {
		type(activity, R.id.tv_mobile, mobile);
		click(activity, R.id.txt_btn_get_captcha);
		TextView button = activity.findViewById(R.id.txt_btn_get_captcha);
		// The button's label turning into digits followed by s shows that the countdown started;
		// the button stays disabled meanwhile.
		waitFor(() -> button.getText().toString().matches("\\d+s"));
		assertFalse(button.isEnabled());
		// Uses the code the server generated for this number, so the captcha check passes.
		type(activity, R.id.et_captcha, server.smsCode(mobile));
	}

	@Test
	public void loginSavesTokenAndNameAndOpensHome() {
		server.createUser("13900082001", "abc123");
		LoginActivity login = start(LoginActivity.class, new Intent());
		type(login, R.id.tv_mobile, "13900082001");
		type(login, R.id.tv_password, "abc123");
		click(login, R.id.btn_confirm);
		assertOpened(MainActivity.class, awaitNext(login));
		assertTrue(AppUtils.isLoggedIn(context()));
		LoginActivity again = start(LoginActivity.class, new Intent());
		// A fresh login screen pre-fills the last mobile number, which shows that the name was
		// saved.
		assertEquals("13900082001", ((MyEditTextView) again.findViewById(R.id.tv_mobile)).getText());
	}

	@Test
	public void loginRefusesEmptyPassword() {
		LoginActivity login = start(LoginActivity.class, new Intent());
		type(login, R.id.tv_mobile, "13900082001");
		// The password is left empty; the expected toast is the password prompt string.
		click(login, R.id.btn_confirm);
		assertEquals(hint(R.string.input_psw), awaitToast());
	}

	@Test
	public void bizLoginWithUnboundCardOpensBinding() {
		BizLoginActivity biz = start(BizLoginActivity.class, new Intent());
		type(biz, R.id.tv_cardNo, "88001001");
		type(biz, R.id.tv_password, "123456");
		click(biz, R.id.btn_confirm);
		// The card number and password must reach the binding screen as extras.
		Intent next = awaitNext(biz);
		assertOpened(BizRegisterActivity.class, next);
		assertEquals("88001001", next.getStringExtra("card_num"));
		assertEquals("123456", next.getStringExtra("card_psw"));
	}

	@Test
	public void bizBindingToAnExistingAccountResendsAfterConfirm() {
		server.createUser("13900082002", "abc123");
		Intent intent = new Intent().putExtra("card_num", "88001002").putExtra("card_psw", "654321");
		BizRegisterActivity biz = start(BizRegisterActivity.class, intent);
		// Uses a number that already has an account; a dialog appears, and confirming it leads to
		// the home screen.
		captcha(biz, "13900082002");
		type(biz, R.id.tv_password, "abc123");
		click(biz, R.id.btn_confirm);
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		clickView(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok));
		assertOpened(MainActivity.class, awaitNext(biz));
		// Binding also records this mobile number as the last login name.
		assertEquals("13900082002", AppUtils.getLastLoginName(context()));
	}

	@Test
	public void bizBindingChecksTheCaptchaBeforeThePassword() {
		BizRegisterActivity biz = start(BizRegisterActivity.class,
				new Intent().putExtra("card_num", "88001002").putExtra("card_psw", "654321"));
		type(biz, R.id.tv_mobile, "13900082003");
		// Mobile is typed but there is no captcha and no password. The captcha prompt must come
		// first, which pins the order of the checks.
		click(biz, R.id.btn_confirm);
		assertEquals(hint(R.string.captcha_hint), awaitToast());
	}

	@Test
	public void registerWithCaptchaLogsIn() {
		RegisterActivity register = start(RegisterActivity.class, new Intent());
		captcha(register, "13900082004");
		type(register, R.id.tv_password, "abc123");
		click(register, R.id.btn_confirm);
		assertOpened(MainActivity.class, awaitNext(register));
		assertTrue(AppUtils.isLoggedIn(context()));
	}

	@Test
	public void registerRefusesAShortPassword() {
		RegisterActivity register = start(RegisterActivity.class, new Intent());
		type(register, R.id.tv_mobile, "13900082005");
		// A well-formed captcha is typed, so only the three-character password can be the reason
		// for refusal.
		type(register, R.id.et_captcha, "1234");
		type(register, R.id.tv_password, "abc");
		click(register, R.id.btn_confirm);
		assertEquals(hint(R.string.password_hint), awaitToast());
	}

	@Test
	public void resetPasswordWithCaptcha() {
		server.createUser("13900082006", "abc123");
		ResetPswActivity reset = start(ResetPswActivity.class, new Intent());
		captcha(reset, "13900082006");
		type(reset, R.id.tv_password, "xyz789");
		click(reset, R.id.btn_confirm);
		// Success shows a toast and closes the screen.
		assertEquals("密码重置成功", awaitToast());
		assertTrue(reset.isFinishing());
	}

	@Test
	public void changePassword() {
		// Needs a logged-in session before the change request.
		login("13900082007");
		UpdatePswActivity update = start(UpdatePswActivity.class, new Intent());
		// All three password fields must mask their input.
		for (int id : new int[] { R.id.et_old_psw, R.id.et_new_psw, R.id.et_confirm_psw }) {
			assertTrue(((MyEditTextView) update.findViewById(id)).getEditText()
					.getTransformationMethod() instanceof PasswordTransformationMethod);
		}
		type(update, R.id.et_old_psw, "abc123");
		type(update, R.id.et_new_psw, "xyz789");
		type(update, R.id.et_confirm_psw, "xyz789");
		click(update, R.id.btn_confirm);
		assertEquals("密码修改成功", awaitToast());
		assertTrue(update.isFinishing());
	}

	@Test
	public void changePasswordRefusesAMismatch() {
		// No login here; the screen must refuse the mismatch on its own, and the confirmation
		// differs only in its last character.
		UpdatePswActivity update = start(UpdatePswActivity.class, new Intent());
		type(update, R.id.et_old_psw, "abc123");
		type(update, R.id.et_new_psw, "xyz789");
		type(update, R.id.et_confirm_psw, "xyz780");
		click(update, R.id.btn_confirm);
		assertEquals("两次密码输入不一致", awaitToast());
	}
}
