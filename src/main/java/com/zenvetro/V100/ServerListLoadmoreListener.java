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
        // Unless this comes right after another tap (the double-tap guard), it only dismisses the
        // loading dialog.
        if (!AppUtil.isBusy()) {
            HmServiceActivity.dismissLoadingDialog(this.activity);
        }
    }
}
