/*
 * Row click handler for ServerDetailAdapter; when tapped, it passes the message captured at bind
 * time to the activity's replyTo.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.model.serverMessage.ServiceMsgBO;

class ServerItemClickListener implements View.OnClickListener {

    final ServiceMsgBO message;
    final ServerDetailAdapter adapter;

    ServerItemClickListener(ServerDetailAdapter adapter, ServiceMsgBO pindao) {
        this.adapter = adapter;
        this.message = pindao;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.replyTo(message);
    }


}
