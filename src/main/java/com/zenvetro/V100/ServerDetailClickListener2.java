/*
 * Click handler that opens the service detail screen for one service row, passing the service id
 * and an isShow flag as intent extras. ServerListAdapter attaches it to the picture with isShow
 * false and to the comment area with isShow true.
 */
package com.zenvetro.V100;

import android.content.Intent;
import android.view.View;

import com.zenvetro.R;
import com.zenvetro.hm.activity.serverDetail.ServerDetailActivityNew;
import com.zenvetro.hm.model.server.ServiceHomeBO;

/**
 * 
 * 
 * @description ServerDetailClickListener2   服务列表点击，监听，显示服务详情
 *
 */
public class ServerDetailClickListener2 implements android.view.View.OnClickListener {
    final ServerListAdapter adapter;

    private ServiceHomeBO bo;

    private boolean isShow = false;

    public ServerDetailClickListener2(ServerListAdapter adapter,
            ServiceHomeBO bo,
            boolean isShow) {
        this.adapter = adapter;

        this.bo = bo;
        this.isShow = isShow;
    }

    @Override
    public void onClick(View v) {
        // A null item, or an id equal to ZeroOneLongState.Default's value, counts as no data, and
        // a toast is shown instead of starting the activity.
        if (bo != null && bo.getId() != ZeroOneLongState.Default.getValue()) {
            Intent i = new Intent(adapter.mContext, ServerDetailActivityNew.class);
            i.putExtra(ParamKey2.isShow.getKey(), isShow);
            i.putExtra(ParamKey2.ServerId.getKey(), bo.getId());
            adapter.mContext.startActivity(i);
        } else {
            adapter.mToast.show(adapter.mContext.getString(R.string.hm_login_ta_serverid_isnodata));
        }

    }
}
