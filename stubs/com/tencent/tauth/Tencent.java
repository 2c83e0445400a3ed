// Stand-in for the QQ open SDK: sign-in answers with the identity set in standin.properties
// (every qq_<name> key becomes field <name> of the answer; no qq_openid means an error), and a
// share to QQ or Qzone answers success (ret 0). Answers come on the main thread.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.StandInSettings;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Properties;

public class Tencent {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private String accessToken;
	private String expiresIn;
	private String openId;

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public int login(Activity activity, String scope, final IUiListener listener) {
		Properties settings = StandInSettings.load(activity);
		if (settings.getProperty("qq_openid") == null) {
			answer(listener, null);
			return 0;
		}
		JSONObject response = new JSONObject();
		try {
			response.put("ret", 0);
			for (String key : settings.stringPropertyNames()) {
				if (key.startsWith("qq_")) {
					response.put(key.substring(3), settings.getProperty(key));
				}
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		answer(listener, response);
		return 0;
	}

	public void logout(Context context) {
		accessToken = null;
		expiresIn = null;
		openId = null;
	}

	public void setAccessToken(String accessToken, String expiresIn) {
		this.accessToken = accessToken;
		this.expiresIn = expiresIn;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		answer(listener, shareSuccess());
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		answer(listener, shareSuccess());
	}

	private static JSONObject shareSuccess() {
		try {
			return new JSONObject().put("ret", 0);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	// A null response answers with an error.
	private void answer(final IUiListener listener, final JSONObject response) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (response == null) {
					listener.onError(new UiError(-1, "no qq_openid in standin.properties", null));
				} else {
					listener.onComplete(response);
				}
			}
		});
	}
}
