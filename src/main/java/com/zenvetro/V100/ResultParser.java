package com.zenvetro.V100;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//讯飞听写结果解析：把 ws[].cw[0].w 连成一句
public class ResultParser {

	public static String parse(String json) {
		StringBuffer ret = new StringBuffer();
		try {
			JSONObject joResult = new JSONObject(json);
			JSONArray words = joResult.getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				JSONArray items = words.getJSONObject(i).getJSONArray("cw");
				JSONObject obj = items.getJSONObject(0);
				ret.append(obj.getString("w"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret.toString();
	}

	public static String parseText(String json) {
		return parse(json);
	}

	public static String parseResult(String json) {
		return parse(json);
	}
}
