package com.hzy.norrazo.monitor.voice.model.msg;

import java.io.Serializable;

public abstract class BaseMsg implements Serializable {
    private static final long serialVersionUID = 7546841419806247618L;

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
