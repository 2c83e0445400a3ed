/*
 * Voice-call message that carries one VoiceUser. The constructor sets the type to VOICE, so a
 * consumer can tell it from an ACTIVE message through getMsgType.
 */
package com.hzy.norrazo.monitor.voice.model;

import com.hzy.norrazo.monitor.voice.model.msg.BaseMsg;
import com.hzy.norrazo.monitor.voice.model.msg.MsgType;

/**
 * 语音通话消息
 */
public class VoiceMsg extends BaseMsg {
    /**
     * No no-argument constructor exists, so every instance starts with the user passed in here.
     */
    public VoiceMsg(VoiceUser user) {
        this.user = user;
        this.setMsgType(MsgType.VOICE);
    }

    private static final long serialVersionUID = 2809840508586742729L;

    private VoiceUser user;

    public VoiceUser getUser() {
        return user;
    }

    public void setUser(VoiceUser user) {
        this.user = user;
    }
}
