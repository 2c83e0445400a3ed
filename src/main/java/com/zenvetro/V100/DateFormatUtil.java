package com.zenvetro.V100;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

//日期格式化工具
public class DateFormatUtil {

	//getCurrentTime的格式，到毫秒
	private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";
	//缓存时间的格式
	private static final String CACHE_PATTERN = "yyyy-MM-dd HH:mm:ss";

	//按格式返回当前时间
	public static String formatNow(String pattern) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
	}

	public static String getCurDateStr(String pattern) {
		return formatNow(pattern);
	}

	public static String formatCurrentTime(String pattern) {
		return formatNow(pattern);
	}

	//当前时间，到毫秒
	public static String getCurrentTime() {
		return formatNow(TIME_PATTERN);
	}

	public static Date parseDate(String date, String pattern) {
		try {
			return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	//getCurrentTime的时间加上毫秒数
	public static Date addMillis(String date, long millis) {
		Date d = parseDate(date, TIME_PATTERN);
		return new Date(d.getTime() + millis);
	}

	//缓存时间加上小时数
	public static Date addOffset(String date, long hours) {
		Date d = parseDate(date, CACHE_PATTERN);
		return new Date(d.getTime() + hours * 60L * 60L * 1000L);
	}
}
