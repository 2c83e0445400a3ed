/*
 * Opens HmZanUserActivity for the server id captured at construction, with isZan set to true, and
 * starts it with LayoutUtils.startActivityWithAnim from the adapter's activity.
 */
package com.zenvetro.V100;

import android.content.Intent;
import android.view.View;

import com.zenvetro.hm.activity.server.HmZanUserActivity;

class ServerZanListClickListener implements View.OnClickListener {

    final long serverId;
    final ServerDetailAdapter adapter;

    ServerZanListClickListener(final ServerDetailAdapter adapter, final long serverId) {
        this.adapter = adapter;
        this.serverId = serverId;
    }

    @Override
    public void onClick(View v) {
        Intent toShare = new Intent(adapter.activity, HmZanUserActivity.class);
        toShare.putExtra(ParamKey2.ServerId.getKey(), serverId);
        toShare.putExtra(ParamKey2.isZan.getKey(), true);
        LayoutUtils.startActivityWithAnim(adapter.activity, toShare, false);
    }
}
