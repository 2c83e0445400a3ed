/*
 * Swipe-to-refresh handler: unless AppUtil.isFastClick returns true, it calls
 * callRequestPayMoneyLines; either way it turns the spinner off as soon as that call returns.
 */
package com.zenvetro.V100;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zenvetro.hm.activity.myself.MyAccoutActivity;

public class MyAccountRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MyAccoutActivity activity;

    public MyAccountRefreshListener(MyAccoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (!AppUtil.isFastClick()) {
            MyAccoutActivity.callRequestPayMoneyLines(activity);
            MyAccoutActivity.getSwipeContainer(activity).setRefreshing(false);
        } else {
            MyAccoutActivity.getSwipeContainer(activity).setRefreshing(false);
        }
    }
}
