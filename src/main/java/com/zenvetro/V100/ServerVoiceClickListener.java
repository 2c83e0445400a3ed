/*
 * Click handler for a message row's voice area in ServerDetailAdapter. On tap it passes the bound
 * holder's voice icon and layout, plus the message's sound URL, to the activity's
 * setupVoicePlayer.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.model.serverMessage.ServiceMsgBO;

class ServerVoiceClickListener implements View.OnClickListener {

    final ServerDetailViewHolder holder;
    final ServiceMsgBO message;
    final ServerDetailAdapter adapter;

    ServerVoiceClickListener(ServerDetailAdapter adapter, ServerDetailViewHolder holder, ServiceMsgBO message) {
        this.adapter = adapter;
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.setupVoicePlayer(holder.voiceIcon, holder.voiceLayout, message.getSoundContentUrl());
    }
}
