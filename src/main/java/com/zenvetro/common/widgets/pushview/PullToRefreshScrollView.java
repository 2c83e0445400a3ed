package com.zenvetro.common.widgets.pushview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可下拉刷新的 ScrollView 的位置：页面只在请求结束时调用 onRefreshComplete。
 * 它没有自己的刷新头部，所以结束刷新时没有要收回的东西。
 */
public class PullToRefreshScrollView extends ScrollView {

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void onRefreshComplete() {
	}
}
