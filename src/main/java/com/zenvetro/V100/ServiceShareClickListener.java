/*
 * Click handler attached by ServiceHomeAdapter to the share background. On each click it first
 * sets ShareManager's activity to the adapter's activity, then requests share info for the service
 * id.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.model.server.ServiceHomeBO;

class ServiceShareClickListener implements View.OnClickListener {
    final ServiceHomeAdapter owner;
    final ServiceHomeBO service;

    ServiceShareClickListener (ServiceHomeAdapter adapter, ServiceHomeBO bean) {
        this.owner = adapter;
        this.service = bean;
    }

    public void onClick(View view) {
        ShareManager.getInstance().initActivity(owner.activity);
        ShareManager.getInstance().requestShareInfo(service.getId());
    }
}
