// Stand-in for the Easemob IM SDK's GroupChangeListener: hears that a group was destroyed or this user removed from it.
package com.easemob.chat;

public interface GroupChangeListener {
	void onUserRemoved(String groupId, String groupName);

	void onGroupDestroy(String groupId, String groupName);
}
