/*
 * Result codes for video calls, each pairing a number with a description: 0 for success, 100 and
 * 101 for balance limits, and 403 to 405 and 500 for refusals and errors.
 */
package com.hzy.norrazo.monitor.video.model;

public enum StateCode {
    SUCCESS(0, "success"), BALANCE_LESS_THAN_3_MINS(100, "用户余额只能视频通话3分钟"), BALANCE_NOT_ENOUGH(101, "用户余额不足，不能继续视频通话"), NOT_PERMISSION(
            403,
            "无权拨打"), SERVE_FINISHED(404, "订单已结束"), SERVE_UNACCEPT(405, "订单未接受"), SERVER_ERROR(500, "server error");

    private int code;
    private String desc;

    private StateCode(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

}
