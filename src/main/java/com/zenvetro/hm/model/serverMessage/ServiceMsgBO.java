/*
 * Holds one message: a text content, a sound content link, a time and a type as strings, a long
 * id, and the UserBO it belongs to. Each is a plain get/set property.
 */
package com.zenvetro.hm.model.serverMessage;

import com.zenvetro.hm.model.user.UserBO;

public class ServiceMsgBO {
    private String content;
    /**
     * id defaults to 0 until setId runs.
     */
    private long id;
    private String soundContentUrl;
    private String time;
    /**
     * user stays null until setUser runs, so a caller that chains through getUser() must check for
     * null first.
     */
    private UserBO user;
    /**
     * type is a free String; nothing here limits which values it may take.
     */
    private String type;

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public String getSoundContentUrl() {
        return soundContentUrl;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public UserBO getUser() {
        return user;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSoundContentUrl(String soundContentUrl) {
        this.soundContentUrl = soundContentUrl;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser(UserBO user) {
        this.user = user;
    }
}
