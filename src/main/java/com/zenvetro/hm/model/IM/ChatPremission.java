/*
 * Pairs a target user with a ChatPremissionBean, each with a plain getter and setter; both fields
 * start null and nothing requires them to be set together.
 */
package com.zenvetro.hm.model.IM;

import com.zenvetro.hm.model.bean.ChatPremissionBean;
import com.zenvetro.hm.model.user.UserBO;

public class ChatPremission {
	private UserBO targetUser;
	private ChatPremissionBean chatPremission;
	public ChatPremissionBean getChatPremission() {
		return chatPremission;
	}
	public UserBO getTargetUser() {
		return targetUser;
	}
	public void setChatPremission(ChatPremissionBean chatPremission) {
		this.chatPremission = chatPremission;
	}
	public void setTargetUser(UserBO targetUser) {
		this.targetUser = targetUser;
	}
	
}
