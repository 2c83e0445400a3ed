/*
 * Swipe-to-refresh handler: unless AppUtil.isFastClick returns true, it asks MyCareActivity to
 * refresh; either way the spinner is turned off as soon as that call returns.
 */
package com.zenvetro.V100;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zenvetro.hm.activity.myself.MyCareActivity;

/**
 * 关注列表刷新监听器.
 */
public class MyCareRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MyCareActivity activity;

    public MyCareRefreshListener(MyCareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (!AppUtil.isFastClick()) {
            MyCareActivity.refreshFrom(activity);
            MyCareActivity.getSwipeContainer(activity).setRefreshing(false);
        } else {
            MyCareActivity.getSwipeContainer(activity).setRefreshing(false);
        }
    }
}
