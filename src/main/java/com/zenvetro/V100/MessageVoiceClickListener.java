/*
 * Click handler for a message row's voice area. On tap it passes the bound holder's voice icon and
 * voice layout, plus the message's sound URL, to the activity's setupIntroVoice. A new instance is
 * made on each bind, so the holder and message always belong to the same row.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.model.serverMessage.ServiceMsgBO;

class MessageVoiceClickListener implements View.OnClickListener {

    final MessageViewHolder holder;
    final ServiceMsgBO message;
    final ServerMessageAdapter adapter;

    MessageVoiceClickListener(ServerMessageAdapter adapter, MessageViewHolder holder, ServiceMsgBO message) {
        this.adapter = adapter;
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.setupIntroVoice(holder.voiceIcon, holder.voiceLayout, message.getSoundContentUrl());
    }
}
