// Stand-in for the Easemob IM SDK's EMContactManager: the IM contacts and blacklist, kept in this process.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class EMContactManager {
	private static final EMContactManager instance = new EMContactManager();
	private final Set<String> contacts = Collections.synchronizedSet(new HashSet<String>());
	private final Set<String> blackList = Collections.synchronizedSet(new HashSet<String>());

	public static EMContactManager getInstance() {
		return instance;
	}

	public void addContact(String username, String reason) throws EaseMobException {
		checkLoggedIn();
		contacts.add(username);
	}

	public void deleteContact(String username) throws EaseMobException {
		checkLoggedIn();
		contacts.remove(username);
		blackList.remove(username);
	}

	public void addUserToBlackList(String username, boolean both) throws EaseMobException {
		checkLoggedIn();
		blackList.add(username);
	}

	public void deleteUserFromBlackList(String username) throws EaseMobException {
		checkLoggedIn();
		blackList.remove(username);
	}

	boolean isBlocked(String username) {
		return blackList.contains(username);
	}

	private void checkLoggedIn() throws EaseMobException {
		if (EMChatManager.getInstance().getCurrentUser() == null)
			throw new EaseMobException(-1001, "not logged in");
	}
}
