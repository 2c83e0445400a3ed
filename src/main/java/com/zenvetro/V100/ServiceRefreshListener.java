package com.zenvetro.V100;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zenvetro.hm.activity.server.HmServiceActivity;
import com.zenvetro.hm.widgets.CListView;

/**
 * Pull-to-refresh handler. The spinner is stopped in both branches. Built with the channel
 * screen of hm.activity.service, it refreshes that screen's list instead.
 */
public class ServiceRefreshListener implements SwipeRefreshLayout.OnRefreshListener, CListView.OnRefreshListener {

    final HmServiceActivity activity;
    final com.zenvetro.hm.activity.service.HmServiceActivity serviceActivity;
    
    public ServiceRefreshListener(HmServiceActivity activity) {
        this.activity = activity;
        this.serviceActivity = null;
    }

    public ServiceRefreshListener(com.zenvetro.hm.activity.service.HmServiceActivity activity) {
        this.activity = null;
        this.serviceActivity = activity;
    }

    @Override
    public void onRefresh() {
        if (serviceActivity != null) {
            if (!AppUtil.isFastDoubleClick()) {
                com.zenvetro.hm.activity.service.HmServiceActivity.refreshServicesStatic(serviceActivity);
            } else {
                com.zenvetro.hm.activity.service.HmServiceActivity.getListView(serviceActivity).onRefreshComplete();
            }
            return;
        }
        // The list is reloaded only in the branch where no network is available.
        if (!AppUtil.isNetworkAvailable()) {
            HmServiceActivity.refreshServiceList2(this.activity);
            HmServiceActivity.getRefreshLayout(this.activity).setRefreshing(false);
        } else {
            HmServiceActivity.getRefreshLayout(this.activity).setRefreshing(false);
        }
    }
}
