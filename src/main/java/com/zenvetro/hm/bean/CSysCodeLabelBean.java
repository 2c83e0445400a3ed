/*
 * Code/label pair with an optional payer string. CBaseServerBean, CBaseUserAndServerBean and
 * ServerTypeContentBean use it for list items.
 */
package com.zenvetro.hm.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class CSysCodeLabelBean {

    private String code;
    /**
     * Through fastjson this field is read and written under the JSON key "name".
     */
    @JSONField(name = "name")
    private String label;
    private String payer;

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public String getPayer() {
        return payer;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPayer(String payer) {
        this.payer = payer;
    }


}
