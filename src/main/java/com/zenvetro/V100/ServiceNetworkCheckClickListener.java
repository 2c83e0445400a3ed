/*
 * On click, reloads the service list when AppUtil reports a connected network, and otherwise calls
 * the activity's CStartActivity_Network_Setting, so no load is attempted while offline.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.server.HmServiceActivity;

public class ServiceNetworkCheckClickListener implements View.OnClickListener {

    final HmServiceActivity activity;

    public ServiceNetworkCheckClickListener(HmServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtil.isNetworkConnected(HmServiceActivity.getServiceNetworkContext(this.activity))) {
            HmServiceActivity.loadServiceList2(this.activity);
        }
        else {
            this.activity.CStartActivity_Network_Setting(HmServiceActivity.getServiceSettingContext(this.activity));
        }
    }
}
