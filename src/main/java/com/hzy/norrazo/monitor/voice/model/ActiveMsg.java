/*
 * Voice-package message whose constructor stamps it with the ACTIVE type; it adds no fields beyond
 * those inherited from BaseMsg.
 */
package com.hzy.norrazo.monitor.voice.model;

import com.hzy.norrazo.monitor.voice.model.msg.BaseMsg;
import com.hzy.norrazo.monitor.voice.model.msg.MsgType;

/**
 * 活动交互消息
 */
public class ActiveMsg extends BaseMsg {
    private static final long serialVersionUID = -1457262196359712579L;

    public ActiveMsg() {
        this.setMsgType(MsgType.ACTIVE);
    }
}
