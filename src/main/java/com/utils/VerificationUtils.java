/*
 * Validates third-party XM account user names against length, character-set and not-all-digits
 * rules.
 */
package com.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VerificationUtils {

	/**
	 * 第三方XM账号注册时，检查用户名是否正确
	 * XM账号规则：
	 * 1：4-15个字符，可使用汉字、英文（区分大小写）、数字、下划线、减号。
	 * 2：不可以全数字命名
	 *
	 * @param userName
	 */
	public static boolean isXMAccountUserNameCorrect(String userName) {
		// java正则表达式匹配汉字和字母
		Pattern p = Pattern.compile("^[\\u4E00-\\u9FA5A-Za-z0-9_-]{4,15}"); // 汉字 字母 数字
		Matcher m = p.matcher(userName);

		if (!m.matches()) {
			return false;
		}

		Pattern p2 = Pattern.compile("[0-9]+"); // 数字
		Matcher m2 = p2.matcher(userName);

		// The second check rejects names made only of digits, such as "12345", even though they
		// pass the length and character rule.
		return !m2.matches();
	}
}
