package com.zenvetro.hm.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.zenvetro.hm.activity.serverDetail.ServerDetailActivity;

/**
 * 服务详情的留言列表（详情头部由页面加入）：滚动时让页面按位置切换标题栏。
 */
public class CListView_ServerMessage extends CListView {

	private ServerDetailActivity activity;

	public CListView_ServerMessage(Context context, AttributeSet attrs) {
		super(context, attrs, false);
	}

	public void setServerDetailActivity(ServerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		if (activity != null) {
			activity.onScrollPosition();
		}
	}
}
