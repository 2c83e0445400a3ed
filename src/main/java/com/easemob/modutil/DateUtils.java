package com.easemob.modutil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 消息时间显示：今天只显示时分，昨天显示"昨天 时分"，今年显示月日，更早的显示年月日。
 */
public class DateUtils {

	public static String getTimestampString(Date messageDate) {
		Calendar message = Calendar.getInstance();
		message.setTime(messageDate);
		Calendar today = Calendar.getInstance();
		String pattern;
		if (message.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
			pattern = "yyyy年M月d日 HH:mm";
		} else if (message.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
			pattern = "HH:mm";
		} else if (message.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR) - 1) {
			pattern = "昨天 HH:mm";
		} else {
			pattern = "M月d日 HH:mm";
		}
		return new SimpleDateFormat(pattern, Locale.CHINA).format(messageDate);
	}
}
