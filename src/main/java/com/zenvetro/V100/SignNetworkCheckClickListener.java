/*
 * A click calls callCheckSign and then callTaskList when the host activity reports an available
 * network. Otherwise it calls CStartActivity_Network_Setting with the alternate host activity from
 * getHostActivityAlt.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.sign.HmSignActivity;

public class SignNetworkCheckClickListener implements View.OnClickListener {

	final HmSignActivity activity;

	public SignNetworkCheckClickListener(final HmSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (AppUtil.isNetworkAvailable(HmSignActivity.getHostActivity(activity))) {// 检测网络是否可用
			HmSignActivity.callCheckSign(activity);
			HmSignActivity.callTaskList(activity);
		} else {
			activity.CStartActivity_Network_Setting(HmSignActivity.getHostActivityAlt(activity));
		}
	}
}
