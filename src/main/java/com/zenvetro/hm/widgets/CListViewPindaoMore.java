package com.zenvetro.hm.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 频道列表（分类频道页）：下拉刷新、加载更多同 CListView。
 */
public class CListViewPindaoMore extends CListView {

	public CListViewPindaoMore(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
