/*
 * Video-call message that carries one VideoUser. The constructor sets the type to VIDEO, so a
 * consumer can tell it from an ACTIVE message through getMsgType.
 */
package com.hzy.norrazo.monitor.video.model;

import com.hzy.norrazo.monitor.video.model.msg.BaseMsg;
import com.hzy.norrazo.monitor.video.model.msg.MsgType;

/**
 * 视频通话消息
 */
public class VideoMsg extends BaseMsg {
    private static final long serialVersionUID = 6897211277721422858L;

    /**
     * No no-argument constructor exists, so every instance starts with the user passed in here.
     */
    public VideoMsg(VideoUser user) {
        this.user = user;
        this.setMsgType(MsgType.VIDEO);
    }

    private VideoUser user;

    public VideoUser getUser() {
        return user;
    }

    public void setUser(VideoUser user) {
        this.user = user;
    }
}
