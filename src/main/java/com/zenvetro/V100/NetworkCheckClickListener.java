/*
 * On click, calls loadPindaoInfo2 when AppUtil reports a connected network, and otherwise calls
 * the activity's CStartActivity_Network_Setting instead, so no load is attempted while offline.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.server.HmServiceActivity;

public class NetworkCheckClickListener implements View.OnClickListener {

    final HmServiceActivity activity;

    public NetworkCheckClickListener(HmServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtil.isNetworkConnected(HmServiceActivity.getNetworkContext(this.activity))) {
            HmServiceActivity.loadPindaoInfo2(this.activity);
        } else {
            this.activity.CStartActivity_Network_Setting(HmServiceActivity.getSettingContext(this.activity));
        }
    }
}
