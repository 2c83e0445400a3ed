/*
 * Stages a user passes through in a video call, from preparing to finished, each with a lowercase
 * code and a Chinese label. No lookup from code back to constant is provided.
 */
package com.hzy.norrazo.monitor.video.model;

/**
 * 视频通信过程中的用户状态
 */
public enum VideoStatus {
    PRE_CONNECT("pre_connect", "准备连接"), CONNECTED("connected",
            "通话已连接成功"), TALKING("talking", "已接听，正在通话"), FINISHED("finished", "通话已结束");

    private String code;
    private String name;

    private VideoStatus(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
