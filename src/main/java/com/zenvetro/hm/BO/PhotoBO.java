/*
 * Carries a photo URL string, one photo bean and a list of photo beans. Fastjson annotations map
 * JSON keys onto the first two fields.
 */
package com.zenvetro.hm.BO;

import com.alibaba.fastjson.annotation.JSONField;
import com.zenvetro.hm.bean.CBasePhotoBean;

import java.util.List;

public class PhotoBO {

    /**
     * JSON key picUrl fills the string field pic, while JSON key pic fills picBean. The Java and
     * JSON names are crossed.
     */
    @JSONField(name = "picUrl")
    private String pic;

    @JSONField(name = "pic")
    private CBasePhotoBean picBean;

    private List<CBasePhotoBean> pics;

    public String getPic() {
        return this.pic;
    }

    public CBasePhotoBean getPicBean() {
        return this.picBean;
    }

    public List<CBasePhotoBean> getPics() {
        return this.pics;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPicBean(CBasePhotoBean picBean) {
        this.picBean = picBean;
    }

    public void setPics(List<CBasePhotoBean> pics) {
        this.pics = pics;
    }
}
