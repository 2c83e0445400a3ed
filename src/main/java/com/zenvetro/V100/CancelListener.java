package com.zenvetro.V100;

import android.content.DialogInterface;

import com.zenvetro.hm.activity.myself.MyServerPublishActivity;

/**
 * 发布成功对话框的“确定”：广播发布成功，关闭发布页
 */
public class CancelListener implements DialogInterface.OnClickListener {
	final MyServerPublishActivity activity;

	/**
	 * The second argument is not used.
	 */
	public CancelListener(MyServerPublishActivity activity, Object marker) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppUtil.sendBroadcast(MyServerPublishActivity.getContext(activity),
				HmAction.HM_ACTION_Server_pub_Success.getValue(), "");
		activity.finish();
	}
}
