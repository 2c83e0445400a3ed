package com.zenvetro.V100;

import com.zenvetro.hm.activity.server.HmServiceActivity;
import com.zenvetro.hm.widgets.CListView_ServerList;

/**
 * Load-more handler for the server list. It only closes the loading dialog when no network is
 * available.
 */
public class ServerListLoadmoreListener implements CListView_ServerList.OnLoadmoreListener {

    final HmServiceActivity activity;

    public ServerListLoadmoreListener(HmServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadmore() {
        // When a network is available this method does nothing.
        if (!AppUtil.isNetworkAvailable()) {
            HmServiceActivity.dismissLoadingDialog(this.activity);
        }
    }
}
