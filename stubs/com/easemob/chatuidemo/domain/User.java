// Stand-in for the Easemob demo app's User (as this app changed it): one IM contact, with the app's user id, role
// and shield (blacklist) flag, and its conversation.
package com.easemob.chatuidemo.domain;

import com.easemob.chat.EMConversation;

public class User {
	private String username;
	private String nick;
	private String avatar;
	private String header;
	private int unreadMsgCount;
	private String type;
	private String uid;
	private boolean black;
	private EMConversation userEMConversation;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public int getUnreadMsgCount() {
		return unreadMsgCount;
	}

	public void setUnreadMsgCount(int unreadMsgCount) {
		this.unreadMsgCount = unreadMsgCount;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public boolean isBlack() {
		return black;
	}

	public void setBlack(boolean black) {
		this.black = black;
	}

	public EMConversation getUserEMConversation() {
		return userEMConversation;
	}

	public void setUserEMConversation(EMConversation userEMConversation) {
		this.userEMConversation = userEMConversation;
	}
}
