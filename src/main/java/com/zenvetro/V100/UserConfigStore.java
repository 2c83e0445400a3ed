package com.zenvetro.V100;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 设备和安装信息的SharedPreferences：屏幕宽高、版本、imei、渠道、标题栏高度等
 */
public class UserConfigStore {

	private static final String FILE_NAME = "hm_config";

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
