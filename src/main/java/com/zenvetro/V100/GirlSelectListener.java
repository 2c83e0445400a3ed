package com.zenvetro.V100;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenvetro.hm.activity.register.CompleteUserInfoActivity;

/**
 * 性别对话框里选了女：关闭对话框，把性别以 334 交给页面的 Handler
 */
public class GirlSelectListener implements View.OnClickListener {
	final CompleteUserInfoActivity activity;
	final Dialog dialog;
	final Handler handler;

	public GirlSelectListener(CompleteUserInfoActivity activity, Dialog dialog, Handler handler) {
		this.activity = activity;
		this.dialog = dialog;
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		dialog.cancel();
		Message msg = new Message();
		msg.what = 334;
		Bundle bundle = new Bundle();
		bundle.putString(ParamKey2.Sex_Code.getKey(), GenderFilter.Girl.getCode());
		bundle.putString(ParamKey2.Sex_Label.getKey(), GenderFilter.Girl.getLabel());
		msg.setData(bundle);
		handler.sendMessage(msg);
	}
}
