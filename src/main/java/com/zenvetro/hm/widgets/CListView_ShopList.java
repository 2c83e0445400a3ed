package com.zenvetro.hm.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.zenvetro.hm.activity.shop.ShopFragmentActivity;

/**
 * 店铺页（ShopFragmentActivity）里的列表：滚过顶部时收起店铺大标题，回到顶部时再显示。
 * 旧版店铺页（HomeShopFragmentActivity）的碎片用同样的布局，按 CListViewServer 取它。
 */
public class CListView_ShopList extends CListViewServer {

	/** 店铺页按本类的名字引用加载更多监听 */
	public interface OnLoadmoreListener extends CListView.OnLoadmoreListener {
	}

	private ShopFragmentActivity activity;

	public CListView_ShopList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHSFragmentActivity(ShopFragmentActivity activity) {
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
