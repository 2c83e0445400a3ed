package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.service.HmServiceActivity;

/**
 * 频道详情没加载出来时的无网络提示：有网就重新加载频道，没网就去网络设置
 */
public class TopicRetryClickListener implements View.OnClickListener {
	final HmServiceActivity activity;

	public TopicRetryClickListener(HmServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (AppUtil.isNetworkConnected(HmServiceActivity.getActivityContext(activity))) {
			HmServiceActivity.loadTopicStatic(activity);
		} else {
			activity.CStartActivity_Network_Setting(HmServiceActivity.getActivityContext(activity));
		}
	}
}
