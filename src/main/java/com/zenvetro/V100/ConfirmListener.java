package com.zenvetro.V100;

import android.content.DialogInterface;

import com.zenvetro.hm.activity.myself.MyServerPublishActivity;

/**
 * 发布成功对话框的“继续发布”：只关掉对话框，留在发布页
 */
public class ConfirmListener implements DialogInterface.OnClickListener {
	final MyServerPublishActivity activity;

	/**
	 * The second argument is not used.
	 */
	public ConfirmListener(MyServerPublishActivity activity, Object marker) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
