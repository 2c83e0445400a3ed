package com.zenvetro.hm.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.zenvetro.hm.activity.home.HomeShopFragmentActivity;

/**
 * 店铺页（HomeShopFragmentActivity）里的列表：滚过顶部时收起店铺大标题，回到顶部时再显示。
 */
public class CListViewServer extends CListView {

	private HomeShopFragmentActivity activity;

	public CListViewServer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHSFragmentActivity(HomeShopFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		if (activity != null) {
			if (firstVisibleItem > 0) {
				activity.hideHeaderTitle();
			} else {
				activity.showHeaderTitle();
			}
		}
	}
}
