/*
 * Forwards the list's load-more callback to MyCareActivity.loadMoreFrom, skipping calls for which
 * AppUtil.isFastClick returns true.
 */
package com.zenvetro.V100;

import com.zenvetro.hm.activity.myself.MyCareActivity;
import com.zenvetro.hm.widgets.CListView_NoHeader;

/**
 * 关注列表加载更多监听器.
 */
public class MyCareLoadMoreListener implements CListView_NoHeader.OnLoadmoreListener {

    final MyCareActivity activity;

    public MyCareLoadMoreListener(MyCareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadmore() {
        if (!AppUtil.isFastClick()) {
            MyCareActivity.loadMoreFrom(activity);
        }
    }
}
