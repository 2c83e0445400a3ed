/*
 * Share-button handler for a service row. It points the shared ShareManager at the adapter's
 * activity and requests share information for the service's id.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.model.server.ServiceHomeBO;

/**
 * 
 * @description ServerActionClickListener   服务主页点击，分享事件监听
 *
 */
class ServerActionClickListener implements android.view.View.OnClickListener {
    final ServerListAdapter adapter;
    final ServiceHomeBO bo;

    ServerActionClickListener(ServerListAdapter adapter, ServiceHomeBO bo) {
        this.adapter = adapter;
        this.bo = bo;
    }

    @Override
    public void onClick(View v) {
        // Sharing starts only once the adapter has a fragment set.
        if (adapter.fragment != null) {
            ShareManager.getInstance().initActivity(adapter.mContext);
            ShareManager.getInstance().requestShareInfo(bo.getId());
        }
    }
}
