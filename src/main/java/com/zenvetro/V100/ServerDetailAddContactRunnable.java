/*
 * Runnable that sends a contact request for userName through the chat SDK's contact manager, with
 * a fixed greeting string as the request reason.
 */
package com.zenvetro.V100;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.zenvetro.hm.activity.serverDetail.ServerDetailActivity;

public class ServerDetailAddContactRunnable implements Runnable {
	final ServerDetailActivity activity;
	final String userName;

	public ServerDetailAddContactRunnable(ServerDetailActivity serverDetailActivity, String userName) {
		activity = serverDetailActivity;
		this.userName = userName;
	}

	@Override
	public void run() {
		try {
			EMContactManager.getInstance().addContact(userName, "就是想和你聊聊");
		} catch (EaseMobException e) {
			e.printStackTrace();
		}
	}
}
