/*
 * Drives each settings screen against the server: a tap, then a wait for the dialog, toast or next
 * screen that the reply brings. Tests that need an account log in with a mobile used nowhere else,
 * because server accounts persist across tests.
 */
package com.evrovel.zhuyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.evrovel.zhuyi.util.AppUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Settings, about us and real-name authentication. */
public class SettingTest extends ServerTest {

	@Test
	public void aboutUsShowsTheVersionName() {
		AboutUsActivity about = start(AboutUsActivity.class, new Intent());
		assertEquals("版本号: 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
	}

	@Test
	public void newerVersionIsDownloadedAndHandedToTheInstaller() {
		login("13900083001");
		SettingActivity setting = start(SettingActivity.class, new Intent());
		click(setting, R.id.linearlayout_check_version);
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		// clickView is used because the OK button belongs to the dialog, not the activity.
		clickView(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok));
		Intent install = awaitNext(setting);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The install intent names the downloaded file; a non-zero length shows the package was
		// written.
		assertTrue(new File(install.getData().getPath()).length() > 0);
	}

	@Test
	public void logoutClearsTheTokenAndOpensLogin() {
		login("13900083002");
		SettingActivity setting = start(SettingActivity.class, new Intent());
		click(setting, R.id.btn_cancel);
		Intent next = awaitNext(setting);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertFalse(AppUtils.isLoggedIn(context()));
		assertTrue(setting.isFinishing());
	}

	@Test
	public void authenticationSavesTheVisitor() throws Exception {
		login("13900083003");
		AuthActivity auth = start(AuthActivity.class, new Intent());
		type(auth, R.id.tv_realName, "张三");
		type(auth, R.id.tv_idcardNo, "11010519491231002X");
		auth.findViewById(R.id.common_checkbox).performClick();
		click(auth, R.id.btn_submit);
		assertEquals("实名认证成功", awaitToast());
		assertTrue(auth.isFinishing());
		// api sends the token that login saved, so this lists this user's visitors.
		assertTrue(api("/api/my/client/clientList.do").toString().contains("11010519491231002X"));
	}

	@Test
	public void authenticationRefusesABadIdNumber() {
		AuthActivity auth = start(AuthActivity.class, new Intent());
		type(auth, R.id.tv_realName, "张三");
		// This has the same first 17 digits as the valid 11010519491231002X but check digit 1, so
		// the screen refuses it with the ID hint, and no login is needed.
		type(auth, R.id.tv_idcardNo, "110105194912310021");
		click(auth, R.id.btn_submit);
		assertEquals(context().getString(R.string.idCardNo_hint), awaitToast());
	}
}
