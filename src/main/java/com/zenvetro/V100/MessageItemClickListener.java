/*
 * Row click handler that, when tapped, passes the message captured at construction to the
 * adapter's activity through setReplyTarget.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.model.serverMessage.ServiceMsgBO;

class MessageItemClickListener implements View.OnClickListener {

    final ServiceMsgBO message;
    final ServerMessageAdapter adapter;

    MessageItemClickListener(ServerMessageAdapter adapter, ServiceMsgBO pindao) {
        this.adapter = adapter;
        this.message = pindao;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.setReplyTarget(message);
    }


}
