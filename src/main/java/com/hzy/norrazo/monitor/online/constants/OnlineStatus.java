/*
 * Enumerates a user's online state. Each constant pairs a lowercase code with a Chinese display
 * name, and getByCode maps a code back to its constant.
 */
package com.hzy.norrazo.monitor.online.constants;

/**
 * 用户的在线状态
 */
public enum OnlineStatus {
    ONLINE("online", "在线"), OFFLINE("offline", "离线");

    private String code;
    private String name;

    private OnlineStatus(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Scans both constants and compares codes exactly, so case matters. An unknown or null code
     * falls through to null, and callers must check for it.
     */
    public static OnlineStatus getByCode(String code) {
        for (OnlineStatus status : OnlineStatus.values()) {
            if (status.getCode().equals(code)) {
                return status;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
