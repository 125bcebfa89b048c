/*
 * Keeps login state in a private SharedPreferences file and reads version data from the app's own
 * PackageInfo. A user counts as logged in exactly when a non-empty token is stored. saveLogin
 * writes the token and the login name in one edit; clearToken removes only the token, so the name
 * survives logout.
 */
package com.evrovel.zhuyi.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * 登录信息（token、上次登录名）和版本信息
 */
public class AppUtils {
	private static final String PREFS_NAME = "zhuyi";
	private static final String KEY_TOKEN = "token";
	private static final String KEY_LOGIN_NAME = "last_login_name";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/** The saved token, or null when logged out. */
	public static String getToken(Context context) {
		return prefs(context).getString(KEY_TOKEN, null);
	}

	public static boolean isLoggedIn(Context context) {
		// An empty-string token counts as logged out, the same as no token at all.
		return !TextUtils.isEmpty(getToken(context));
	}

	/** The name last logged in with, kept after logout; "" when none. */
	public static String getLastLoginName(Context context) {
		return prefs(context).getString(KEY_LOGIN_NAME, "");
	}

	/** Saves the token and the login name after a login. */
	public static void saveLogin(Context context, String token, String loginName) {
		// apply writes to disk in the background but updates the in-memory preferences at once, so
		// isLoggedIn called right after already returns true.
		prefs(context).edit().putString(KEY_TOKEN, token).putString(KEY_LOGIN_NAME, loginName).apply();
	}

	/** Logs out: drops the token and keeps the last login name. */
	public static void clearToken(Context context) {
		prefs(context).edit().remove(KEY_TOKEN).apply();
	}

	/** The version name alone, e.g. "1.0"; "" when unknown. */
	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? "" : info.versionName;
	}

	/** The version code; 0 when unknown. */
	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			// Flag 0 asks for no extra package data; if the lookup fails, both version getters
			// fall back to their defaults.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
