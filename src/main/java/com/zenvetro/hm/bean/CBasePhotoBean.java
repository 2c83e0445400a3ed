/*
 * Serializable photo record that pairs a long picId with a picUrl string. Until the setters run,
 * picId reads 0 and picUrl reads null.
 */
package com.zenvetro.hm.bean;

import java.io.Serializable;

public class CBasePhotoBean implements Serializable {

    private long   picId;
    private String picUrl;

    public long getPicId() {
        return picId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicId(long picId) {
        this.picId = picId;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

}
