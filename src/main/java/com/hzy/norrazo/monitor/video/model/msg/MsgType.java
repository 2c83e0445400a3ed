/*
 * Distinguishes the video package's two message kinds: ACTIVE interaction messages and VIDEO call
 * messages.
 */
package com.hzy.norrazo.monitor.video.model.msg;

/**
 * 消息类型
 */
public enum MsgType {
    ACTIVE, VIDEO;
}
