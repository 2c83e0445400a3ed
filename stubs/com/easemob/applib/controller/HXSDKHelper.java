// Stand-in for the Easemob demo library's HXSDKHelper: starts the IM stand-in, applies the saved message settings,
// and holds the IM id, password, settings model and notifier.
package com.easemob.applib.controller;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.applib.model.HXNotifier;
import com.easemob.applib.model.HXSDKModel;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;

public abstract class HXSDKHelper implements HXNotifier.LaunchIntentProvider {
	private static HXSDKHelper me;

	protected Context appContext;
	private HXSDKModel model;
	private HXNotifier notifier;
	private String hxId;
	private String password;

	public HXSDKHelper() {
		me = this;
	}

	public static HXSDKHelper getInstance() {
		return me;
	}

	public synchronized boolean onInit(Context context) {
		appContext = context.getApplicationContext();
		EMChat.getInstance().init(appContext);
		model = new HXSDKModel(appContext);
		notifier = new HXNotifier(appContext, this);
		EMChatOptions options = EMChatManager.getInstance().getChatOptions();
		options.setNotificationEnable(model.getSettingMsgNotification());
		options.setNoticeBySound(model.getSettingMsgSound());
		options.setNoticedByVibrate(model.getSettingMsgVibrate());
		options.setUseSpeaker(model.getSettingMsgSpeaker());
		return true;
	}

	public HXSDKModel getModel() {
		return model;
	}

	public HXNotifier getNotifier() {
		return notifier;
	}

	public String getHXId() {
		return hxId;
	}

	public void setHXId(String hxId) {
		this.hxId = hxId;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void logout(EMCallBack callback) {
		setPassword(null);
		EMChatManager.getInstance().logout();
		if (callback != null)
			callback.onSuccess();
	}
}
