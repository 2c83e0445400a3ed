/*
 * Describes one service type as a node in a tree. Each node has a code, a label, text and icon
 * fields, fee bounds and a fee rule, fee limits, and option lists for time units and transType.
 * subContents holds child nodes of this same class. Every member is a plain field with a getter
 * and a setter, and no method checks or links values. Keeping the values consistent is therefore
 * left to whoever fills the object.
 */
package com.zenvetro.hm.model.Service;

import com.alibaba.fastjson.annotation.JSONField;
import com.zenvetro.hm.model.bean.CSysCodeLabelBean;
import com.zenvetro.hm.model.bean.ServeContentFeeLimitBean;

import java.util.List;

public class ServerTypeContentBO {
    /**
     * balance is kept as a String rather than a number, so any arithmetic on it needs parsing
     * first.
     */
    private String balance;
    private int code;
    private String descript;
    private List<ServeContentFeeLimitBean> feeLimits;
    private String feeRule;
    private String icon;
    private String iconActive;
    /**
     * fastjson reads and writes this field under the JSON key name, while Java code reaches it as
     * label through getLabel and setLabel.
     */
    @JSONField(name = "name")
    private String label;
    /**
     * maxFee and minFee are ints that default to 0. Nothing here checks that minFee is at most
     * maxFee.
     */
    private int maxFee;
    private int minFee;
    /**
     * Children use this same class, so the tree can nest to any depth. A leaf may hold null or an
     * empty list, so code that walks the tree must handle both.
     */
    private List<ServerTypeContentBO> subContents;
    private List<CSysCodeLabelBean> timeUnits;
    private List<CSysCodeLabelBean> transType;

    public String getBalance() {
        return balance;
    }

    public int getCode() {
        return code;
    }

    public String getDescript() {
        return descript;
    }

    public List<ServeContentFeeLimitBean> getFeeLimits() {
        return feeLimits;
    }

    public String getFeeRule() {
        return feeRule;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconActive() {
        return iconActive;
    }

    public String getLabel() {
        return label;
    }

    public int getMaxFee() {
        return maxFee;
    }

    public int getMinFee() {
        return minFee;
    }

    public List<ServerTypeContentBO> getSubContents() {
        return subContents;
    }

    public List<CSysCodeLabelBean> getTimeUnits() {
        return timeUnits;
    }

    public List<CSysCodeLabelBean> getTransType() {
        return transType;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public void setFeeLimits(List<ServeContentFeeLimitBean> feeLimits) {
        this.feeLimits = feeLimits;
    }

    public void setFeeRule(String feeRule) {
        this.feeRule = feeRule;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconActive(String iconActive) {
        this.iconActive = iconActive;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMaxFee(int maxFee) {
        this.maxFee = maxFee;
    }

    public void setMinFee(int minFee) {
        this.minFee = minFee;
    }

    public void setSubContents(List<ServerTypeContentBO> subContents) {
        this.subContents = subContents;
    }

    public void setTimeUnits(List<CSysCodeLabelBean> timeUnits) {
        this.timeUnits = timeUnits;
    }

    public void setTransType(List<CSysCodeLabelBean> transType) {
        this.transType = transType;
    }
}
