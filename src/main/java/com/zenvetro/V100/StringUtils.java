package com.zenvetro.V100;

import java.util.regex.Pattern;

//字符串工具
public class StringUtils {

	//手机号：1开头的11位数字
	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

	public static boolean isNotEmpty(CharSequence str) {
		return str != null && str.length() > 0;
	}

	public static boolean isNotBlank(CharSequence str) {
		return str != null && str.toString().trim().length() > 0;
	}

	public static boolean isMobileNumber(String phone) {
		return phone != null && MOBILE.matcher(phone).matches();
	}

	public static boolean isValidPhone(String phone) {
		return isMobileNumber(phone);
	}

	public static boolean isPhoneNumber(String phone) {
		return isMobileNumber(phone);
	}
}
