package com.zenvetro.V100;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户数据的SharedPreferences：登录的uid、token、筛选条件等。
 * get的默认值的类型决定读出的类型；String默认值时读出的值都转成String。
 */
public class AnalyticsHelper {

	static final String FILE_NAME = "hm_user";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static Object get(Context context, String key, Object defaultObject) {
		return read(prefs(context), key, defaultObject);
	}

	public static Object getParam(Context context, String key, Object defaultObject) {
		return get(context, key, defaultObject);
	}

	public static void put(Context context, String key, Object object) {
		write(prefs(context), key, object);
	}

	public static void remove(Context context, String key) {
		prefs(context).edit().remove(key).commit();
	}

	static Object read(SharedPreferences sp, String key, Object defaultObject) {
		Object value = sp.getAll().get(key);
		if (value == null) {
			return defaultObject;
		}
		if (defaultObject instanceof String && !(value instanceof String)) {
			return String.valueOf(value);
		}
		return value;
	}

	static void write(SharedPreferences sp, String key, Object object) {
		SharedPreferences.Editor editor = sp.edit();
		if (object == null) {
			editor.remove(key);
		} else if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else {
			editor.putString(key, String.valueOf(object));
		}
		editor.commit();
	}
}
