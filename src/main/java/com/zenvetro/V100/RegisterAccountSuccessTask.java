/*
 * Runs on the UI thread after the chat account is created: it saves the registered phone number as
 * the app-wide chat id, then passes the task's stored response on to the activity.
 */
package com.zenvetro.V100;

import com.zenvetro.common.app.CApplication;
import com.zenvetro.hm.activity.register.RegisterUserInfoActivity;

class RegisterAccountSuccessTask implements Runnable {
	
	final RegisterCreateAccountTask task;

	RegisterAccountSuccessTask(RegisterCreateAccountTask task){
		super();
		this.task=task;
	}
	
	@Override
	public void run() {
		//保存用户的环信号
		final CApplication app=CApplication.getInstance();
		// The phone number is the same value used as the account name in
		// RegisterCreateAccountTask, so the saved id matches the created account.
		app.setHXId(RegisterUserInfoActivity.getMobilePhone(task.activity));
		//环信注册成功
		RegisterUserInfoActivity.forwardUserResult(task.activity, task.response);
	}
	
}
