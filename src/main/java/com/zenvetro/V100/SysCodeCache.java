package com.zenvetro.V100;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 系统代码缓存的SharedPreferences：syscode的json和时间、红包、聊天皮肤、检查升级时间
 */
public class SysCodeCache {

	private static final String FILE_NAME = "hm_syscode";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static Object get(Context context, String key, Object defaultObject) {
		return AnalyticsHelper.read(prefs(context), key, defaultObject);
	}

	public static void put(Context context, String key, Object object) {
		AnalyticsHelper.write(prefs(context), key, object);
	}
}
