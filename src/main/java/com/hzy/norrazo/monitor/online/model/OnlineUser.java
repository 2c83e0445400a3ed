/*
 * Serializable holder for a user's uid and online status. Its identity rests on the uid alone, so
 * two objects for the same uid collapse into one entry in a hash-based set or map.
 */
package com.hzy.norrazo.monitor.online.model;

import com.hzy.norrazo.monitor.online.constants.OnlineStatus;

import java.io.Serializable;

/**
 * 在线用户
 */
public class OnlineUser implements Serializable {
    private static final long serialVersionUID = 2539128617410743581L;

    private int uid;
    private OnlineStatus onlineStatus;

    /**
     * Equal when the uids match, whatever the status; for example, uid 7 ONLINE equals uid 7
     * OFFLINE. Any other type gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        try {
            if (!(obj instanceof OnlineUser)) {
                return false;
            }
            OnlineUser m = (OnlineUser) obj;
            if (this.getUid() == m.getUid()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Returning the uid keeps the hash consistent with equals, which also compares only the
        // uid.
        return uid;
    }

    public OnlineStatus getOnlineStatus() {
        return onlineStatus;
    }

    public int getUid() {
        return uid;
    }

    public void setOnlineStatus(OnlineStatus onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
