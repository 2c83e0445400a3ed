/*
 * Pull-to-refresh handler for the service list that calls refreshServiceList2 when not busy and
 * stops the refresh indicator in both branches.
 */
package com.zenvetro.V100;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zenvetro.hm.activity.server.HmServiceActivity;

public class ServiceRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final HmServiceActivity activity;
    
    public ServiceRefreshListener(HmServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The list is reloaded unless this comes right after another tap (the double-tap guard).
        if (!AppUtil.isBusy()) {
            HmServiceActivity.refreshServiceList2(this.activity);
            // The indicator is turned off as soon as refreshServiceList2 returns; a busy swipe
            // only stops it.
            HmServiceActivity.getRefreshLayout(this.activity).setRefreshing(false);
        } else {
            HmServiceActivity.getRefreshLayout(this.activity).setRefreshing(false);
        }
    }
}
