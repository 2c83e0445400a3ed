/*
 * Cancel callback for a dialog on the registration info page that dismisses and then cancels the
 * stored dialog, ignoring the interface argument passed in.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.content.DialogInterface;

import com.zenvetro.hm.activity.register.RegisterUserInfoActivity;

/**
 * 注册窗口点击取消操作事件类
 */
public class RegisterUserInfoDialogCancelListener implements DialogInterface.OnCancelListener {

	final RegisterUserInfoActivity activity;
	final Dialog dialog;
	
	public RegisterUserInfoDialogCancelListener(RegisterUserInfoActivity activity, Dialog dialog){
		super();
		this.activity=activity;
		this.dialog=dialog;
	}
	
	@Override
	public void onCancel(DialogInterface dialogInterface) {
		dialog.dismiss();
		dialog.cancel();
	}

}
