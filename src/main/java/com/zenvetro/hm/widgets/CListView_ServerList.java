package com.zenvetro.hm.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.zenvetro.hm.activity.server.HmServiceActivity;

/**
 * 频道服务列表：开始滑动列表时收起顶部的发布输入区。
 */
public class CListView_ServerList extends CListView {

	private HmServiceActivity activity;

	public CListView_ServerList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHmServiceActivity(HmServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		super.onScrollStateChanged(view, scrollState);
		if (activity != null && scrollState == SCROLL_STATE_TOUCH_SCROLL && activity.isTopShown()) {
			activity.hideInput();
		}
	}
}
