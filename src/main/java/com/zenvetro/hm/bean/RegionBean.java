/*
 * Recursive region tree. Each node has an int code, a label bound to the JSON key "name", and a
 * list of child regions that stays null on nodes never given one.
 */
package com.zenvetro.hm.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class RegionBean {

    private int code;
    @JSONField(name = "name")
    private String label;
    private List<RegionBean> subRegions;

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public List<RegionBean> getSubRegions() {
        return subRegions;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSubRegions(List<RegionBean> subRegions) {
        this.subRegions = subRegions;
    }
}
