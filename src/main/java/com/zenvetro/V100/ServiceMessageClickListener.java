/*
 * Click handler that sets ShareManager's activity to the adapter's activity and then asks it for
 * share info for the service id; ServiceHomeAdapter attaches it to the share text.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.model.server.ServiceHomeBO;

class ServiceMessageClickListener implements View.OnClickListener {
    final ServiceHomeAdapter owner;
    final ServiceHomeBO service;

    ServiceMessageClickListener (ServiceHomeAdapter adapter, ServiceHomeBO bean) {
        this.owner = adapter;
        this.service = bean;
    }

    public void onClick(View view) {
        ShareManager.getInstance().initActivity(owner.activity);
        ShareManager.getInstance().requestShareInfo(service.getId());
    }
}
