package com.zenvetro.hm.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 点赞用户列表：下拉刷新、加载更多同 CListView。
 */
public class CListViewUserzan extends CListView {

	public CListViewUserzan(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
