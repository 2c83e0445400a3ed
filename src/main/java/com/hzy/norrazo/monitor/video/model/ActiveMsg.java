/*
 * Message whose constructor stamps it with the ACTIVE type; it adds no fields beyond those
 * inherited from BaseMsg.
 */
package com.hzy.norrazo.monitor.video.model;

import com.hzy.norrazo.monitor.video.model.msg.BaseMsg;
import com.hzy.norrazo.monitor.video.model.msg.MsgType;

/**
 * 活动交互消息
 */
public class ActiveMsg extends BaseMsg {
    private static final long serialVersionUID = 2344462070964718049L;

    public ActiveMsg() {
        this.setMsgType(MsgType.ACTIVE);
    }
}
