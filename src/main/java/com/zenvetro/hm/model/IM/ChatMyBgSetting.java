/*
 * Wraps a single ChatMyBgSettingPage in the chatSetting field, which is null until set.
 */
package com.zenvetro.hm.model.IM;

public class ChatMyBgSetting {
	private ChatMyBgSettingPage chatSetting;

	public ChatMyBgSettingPage getChatSetting() {
		return chatSetting;
	}

	public void setChatSetting(ChatMyBgSettingPage chatSetting) {
		this.chatSetting = chatSetting;
	}
	
	
	
	
}
