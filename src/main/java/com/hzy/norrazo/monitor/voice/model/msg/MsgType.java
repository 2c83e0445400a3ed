/*
 * Distinguishes the voice package's two message kinds: ACTIVE interaction messages and VOICE call
 * messages.
 */
package com.hzy.norrazo.monitor.voice.model.msg;

/**
 * 消息类型
 */
public enum MsgType {
    ACTIVE, VOICE;
}
