/*
 * Background job that creates a chat server account named after the registered phone number with
 * the shared default password, then posts a success or error task onto the activity's UI thread.
 */
package com.zenvetro.V100;

import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;
import com.zenvetro.hm.activity.register.RegisterUserInfoActivity;
import com.zenvetro.hm.model.ResponseVO;

public class RegisterCreateAccountTask implements Runnable {
	
	/**
	 * Both fields must be set before run: run reads activity, and the success task later reads
	 * response.
	 */
	RegisterUserInfoActivity activity;
    ResponseVO response;
	
	@Override
	public void run() {
		try {
			EMChatManager.getInstance().createAccountOnServer(RegisterUserInfoActivity.getMobilePhone(activity), AppSession.getInstance().DEFAULT_PWD);
			activity.runOnUiThread(new RegisterAccountSuccessTask(this));
		} catch (final EaseMobException e) {
			activity.runOnUiThread(new RegisterAccountErrorTask(this, e));
		}
	}

}
