// Stand-in for the Easemob IM SDK's EMGroupManager: groups and their listeners. This process creates no groups, so none are ever loaded.
package com.easemob.chat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMGroupManager {
	private static final EMGroupManager instance = new EMGroupManager();
	private final List<GroupChangeListener> listeners = new CopyOnWriteArrayList<GroupChangeListener>();

	public static EMGroupManager getInstance() {
		return instance;
	}

	public void loadAllGroups() {
	}

	public void addGroupChangeListener(GroupChangeListener listener) {
		listeners.add(listener);
	}

	public void removeGroupChangeListener(GroupChangeListener listener) {
		listeners.remove(listener);
	}
}
