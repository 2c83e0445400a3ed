/*
 * Click handler in the gender picker of the registration info page. It closes the dialog, then
 * sends the given handler a message with what 701 whose bundle carries the Boy gender code and
 * label, for any clicked view.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenvetro.hm.activity.register.RegisterUserInfoActivity;

/**注册窗口选择性别处理事件
 * 
 *
 */
public class RegisterUserInfoSexClickListener implements View.OnClickListener {
	
	final RegisterUserInfoActivity activity;
	final Dialog dialog;
	final Handler handler;
	
	public RegisterUserInfoSexClickListener(RegisterUserInfoActivity activity, Dialog dialog, Handler handler){
		super();
		this.activity=activity;
		this.dialog=dialog;
		this.handler=handler;
	}

	@Override
	public void onClick(View v) {
        //关闭对话框
        dialog.dismiss();
		dialog.cancel();
        //选中了男
		Message msg=new Message();
		msg.what=701;
        Bundle bundle=new Bundle();
        bundle.putString(ParamKey2.Sex_Code.getKey(), GenderFilter.Boy.getCode());
        bundle.putString(ParamKey2.Sex_Label.getKey(), GenderFilter.Boy.getLabel());
        msg.setData(bundle);
        handler.sendMessage(msg);
	}

}
