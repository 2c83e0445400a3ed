/*
 * Wraps one ChatMyBgSettingPageBO as chatSetting, null until setChatSetting is called.
 */
package com.zenvetro.hm.model.IM;

public class ChatMyBgSettingBO {
	private ChatMyBgSettingPageBO chatSetting;

	public ChatMyBgSettingPageBO getChatSetting() {
		return chatSetting;
	}

	public void setChatSetting(ChatMyBgSettingPageBO chatSetting) {
		this.chatSetting = chatSetting;
	}

}
