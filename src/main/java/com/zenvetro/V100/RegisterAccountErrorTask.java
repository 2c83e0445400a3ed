/*
 * Runs on the UI thread after creating the chat account fails and turns the exception's error code
 * into a toast on the registration info page. Three known codes get fixed messages, each shown
 * through its own toast accessor of the activity; any other code shows a generic failure text with
 * the exception's message appended.
 */
package com.zenvetro.V100;

import com.easemob.exceptions.EaseMobException;
import com.zenvetro.hm.activity.register.RegisterUserInfoActivity;

class RegisterAccountErrorTask implements Runnable{
	
	/**
	 * Gives access to the activity whose toasts report the failure.
	 */
	final RegisterCreateAccountTask task;
	final EaseMobException exception;
	
	RegisterAccountErrorTask(RegisterCreateAccountTask task, EaseMobException exception){
		super();
		this.task=task;
		this.exception=exception;
	}
	
	@Override
	public void run() {
		int errorCode=exception.getErrorCode();
        //网络异常
        if(errorCode==-1001){
        	RegisterUserInfoActivity.getToast(task.activity).show("网络异常，请检查网络！");
        }
        //用户已存在
        else if(errorCode==-1015){
        	RegisterUserInfoActivity.getToastForListener(task.activity).show("用户已存在！");
        }
        //无权限
        else if(errorCode==-1021){
        	RegisterUserInfoActivity.getToastForCallback(task.activity).show("注册失败，无权限！");
        }
        else{
        	RegisterUserInfoActivity.getToastForDialog(task.activity).show("注册失败: " + exception.getMessage());
        }
	}
	
}
