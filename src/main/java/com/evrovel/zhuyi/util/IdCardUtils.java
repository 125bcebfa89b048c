/*
 * Static format checks on strings. The ID check runs a regex, then a strict date parse, then a
 * weighted checksum, and stops at the first failure. The mobile and password checks are each one
 * regex that must match the whole string.
 */
package com.evrovel.zhuyi.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号、手机号、密码格式校验
 */
public class IdCardUtils {
	/**
	 * One weight for each of the first 17 digits, in order; CHECK_CODES has 11 entries so that any
	 * sum % 11 indexes it.
	 */
	private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

	/**
	 * An 18-character ID number: 17 digits whose birth date (characters 7-14) is a real date not
	 * after today, then the ISO 7064 MOD 11-2 check character (0-9 or X, either case).
	 */
	public static boolean isValid(String idCard) {
		// This check must come first: it guarantees length 18 and digits in the first 17 places,
		// which the substring and the charAt arithmetic below rely on.
		if (!idCard.matches("\\d{17}[0-9Xx]")) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
		// Non-lenient parsing rejects an impossible date such as a 30th of February instead of
		// rolling it over into March.
		format.setLenient(false);
		try {
			Date birthday = format.parse(idCard.substring(6, 14));
			if (birthday.after(new Date())) {
				return false;
			}
		} catch (ParseException e) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
		}
		// sum % 11 always falls in 0..10 and picks the expected character; a lower-case x is
		// upper-cased so that it matches 'X'.
		return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES[sum % 11];
	}

	/** 11 digits starting with 13-19. */
	public static boolean isValidMobile(String mobile) {
		return mobile.matches("1[3-9]\\d{9}");
	}

	/** 6-16 letters or digits. */
	public static boolean isValidPassword(String password) {
		return password.matches("[A-Za-z0-9]{6,16}");
	}
}
