package com.zenvetro.hm.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 没有下拉刷新头部的 CListView，只有滚动到底加载更多。
 */
public class CListView_NoHeader extends CListView {

	public CListView_NoHeader(Context context, AttributeSet attrs) {
		super(context, attrs, false);
	}
}
