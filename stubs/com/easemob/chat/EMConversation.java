// Stand-in for the Easemob IM SDK's EMConversation: the messages exchanged with one user or group, kept in this process, with their unread count.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
	private final String username;
	private final boolean group;
	private final List<EMMessage> messages = new ArrayList<EMMessage>();
	private final List<String> unreadIds = new ArrayList<String>();

	EMConversation(String username, boolean group) {
		this.username = username;
		this.group = group;
	}

	public String getUserName() {
		return username;
	}

	public boolean isGroup() {
		return group;
	}

	public synchronized List<EMMessage> getAllMessages() {
		return messages;
	}

	/** Adds the message unless one with the same id is already here; a received one counts as unread. */
	public synchronized void addMessage(EMMessage message) {
		if (findMessage(message.getMsgId()) != null)
			return;
		messages.add(message);
		if (message.direct == EMMessage.Direct.RECEIVE)
			unreadIds.add(message.getMsgId());
	}

	/** Returns the message at the position and marks it read. */
	public synchronized EMMessage getMessage(int position) {
		EMMessage message = messages.get(position);
		unreadIds.remove(message.getMsgId());
		return message;
	}

	/** Returns the message with the id, or null, and marks it read. */
	public synchronized EMMessage getMessage(String msgId) {
		unreadIds.remove(msgId);
		return findMessage(msgId);
	}

	public synchronized EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	public synchronized int getMsgCount() {
		return messages.size();
	}

	public synchronized int getUnreadMsgCount() {
		return unreadIds.size();
	}

	public synchronized void resetUnreadMsgCount() {
		unreadIds.clear();
	}

	public synchronized void removeMessage(String msgId) {
		EMMessage message = findMessage(msgId);
		if (message != null)
			messages.remove(message);
		unreadIds.remove(msgId);
	}

	/**
	 * Every message of this process is already in memory, so there is no older page to load:
	 * the result is always empty.
	 */
	public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
		return new ArrayList<EMMessage>();
	}

	public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int pageSize) {
		return new ArrayList<EMMessage>();
	}

	private EMMessage findMessage(String msgId) {
		for (EMMessage message : messages)
			if (message.getMsgId().equals(msgId))
				return message;
		return null;
	}
}
