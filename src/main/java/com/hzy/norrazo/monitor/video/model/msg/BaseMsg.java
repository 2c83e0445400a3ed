/*
 * Abstract base for video-call messages. Each subclass constructor sets the message type, while
 * the integer status and the description are plain fields that callers set afterwards.
 */
package com.hzy.norrazo.monitor.video.model.msg;

import java.io.Serializable;

public abstract class BaseMsg implements Serializable {
    private static final long serialVersionUID = 1198864015154438262L;

    private MsgType msgType;
    private int status;
    private String desc;

    public String getDesc() {
        return desc;
    }

    public MsgType getMsgType() {
        return msgType;
    }

    public int getStatus() {
        return status;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMsgType(MsgType msgType) {
        this.msgType = msgType;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
