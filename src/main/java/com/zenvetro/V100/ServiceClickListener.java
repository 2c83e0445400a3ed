/*
 * Click listener that reloads the service list through loadServiceList2 on every click, with no
 * network or busy check of its own.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.server.HmServiceActivity;

public class ServiceClickListener implements View.OnClickListener {

    final HmServiceActivity activity;

    public ServiceClickListener(HmServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HmServiceActivity.loadServiceList2(this.activity);
    }
}
