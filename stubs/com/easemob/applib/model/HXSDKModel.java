// Stand-in for the Easemob demo library's HXSDKModel: the user's message notification settings, kept in SharedPreferences.
package com.easemob.applib.model;

import android.content.Context;
import android.content.SharedPreferences;

public class HXSDKModel {
	private final SharedPreferences preferences;

	public HXSDKModel(Context context) {
		preferences = context.getSharedPreferences("hx_sdk_settings", Context.MODE_PRIVATE);
	}

	public void setSettingMsgNotification(boolean paramBoolean) {
		preferences.edit().putBoolean("msg_notification", paramBoolean).apply();
	}

	public boolean getSettingMsgNotification() {
		return preferences.getBoolean("msg_notification", true);
	}

	public void setSettingMsgSound(boolean paramBoolean) {
		preferences.edit().putBoolean("msg_sound", paramBoolean).apply();
	}

	public boolean getSettingMsgSound() {
		return preferences.getBoolean("msg_sound", true);
	}

	public void setSettingMsgVibrate(boolean paramBoolean) {
		preferences.edit().putBoolean("msg_vibrate", paramBoolean).apply();
	}

	public boolean getSettingMsgVibrate() {
		return preferences.getBoolean("msg_vibrate", true);
	}

	public void setSettingMsgSpeaker(boolean paramBoolean) {
		preferences.edit().putBoolean("msg_speaker", paramBoolean).apply();
	}

	public boolean getSettingMsgSpeaker() {
		return preferences.getBoolean("msg_speaker", true);
	}
}
