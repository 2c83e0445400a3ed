/*
 * Click handler for a service row's like button. It shows a toast if the item is already liked;
 * otherwise it asks the adapter's fragment to send the like for that item and row position.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.model.server.ServiceHomeBO;

/**
 * 
 * @description PraiseClickListener2   服务列表，点赞按钮监听器
 *
 */
class PraiseClickListener2 implements android.view.View.OnClickListener {
    final ServerListAdapter adapter;
    final ServiceHomeBO bo;
    final int position;

    PraiseClickListener2(ServerListAdapter adapter, ServiceHomeBO bo, int position) {
        this.adapter = adapter;
        this.bo = bo;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (bo.isPraise()) {
            adapter.mToast.show("您已经点赞过了");
        } else {
            // With no fragment set on the adapter, the click sends nothing.
            if (adapter.fragment != null) {
                adapter.fragment.getPraise(bo, position);
            }
        }
    }
}
