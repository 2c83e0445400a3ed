/*
 * Pairs a ChatPremissionBean with a UserBO held as targetUser; the two fields are set
 * independently and both start null.
 */
package com.zenvetro.hm.model.IM;

import com.zenvetro.hm.model.bean.ChatPremissionBean;
import com.zenvetro.hm.model.user.UserBO;

public class ChatPremissionBO {
	private ChatPremissionBean chatPremission;
	private UserBO targetUser;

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
