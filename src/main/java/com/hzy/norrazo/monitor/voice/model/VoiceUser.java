/*
 * Serializable participant in a voice call, holding a uid tied to an order number, the call stage
 * and the associated monitor id. Identity is the pair of uid and order number, so the same user in
 * two orders counts as two distinct entries.
 */
package com.hzy.norrazo.monitor.voice.model;

import java.io.Serializable;

/**
 * 语音聊天的通话的用户
 */
public class VoiceUser implements Serializable {
    private static final long serialVersionUID = -3342588798466365059L;

    public VoiceUser() {
    }

    private int uid;
    private String orderNo;
    private VoiceStatus voiceStatus;
    // 订单所关联的判官id
    private int monitorId;

    /**
     * Equal when the uids match and both order numbers are null or equal strings; status and
     * monitorId are ignored. If only this side's order number is null, the resulting
     * NullPointerException is caught and printed, and the method returns false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        try {
            if (!(obj instanceof VoiceUser)) {
                return false;
            }
            VoiceUser m = (VoiceUser) obj;
            if (this.getUid() == m.getUid()) {
                if (this.getOrderNo() == null && m.getOrderNo() == null) {
                    return true;
                }
                if (this.getOrderNo().equals(m.getOrderNo())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the uid and order number, the same fields equals compares. For example, uid 2
        // with a null order number hashes to 31 × 2 + 0 = 62.
        return 31 * uid + (orderNo == null ? 0 : orderNo.hashCode());
    }

    public int getMonitorId() {
        return monitorId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getUid() {
        return uid;
    }

    public VoiceStatus getVoiceStatus() {
        return voiceStatus;
    }

    public void setMonitorId(int monitorId) {
        this.monitorId = monitorId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVoiceStatus(VoiceStatus voiceStatus) {
        this.voiceStatus = voiceStatus;
    }
}
