package com.hzy.norrazo.monitor.online.constants;

public enum StateCode {
    SUCCESS(0, "success"), SERVER_ERROR(500, "server error");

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
