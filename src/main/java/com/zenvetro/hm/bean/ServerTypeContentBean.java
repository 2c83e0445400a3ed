/*
 * Describes a service type as a tree whose child nodes in subContents are the same type. Each node
 * carries an int code, a label, descriptive text, two icon strings and fee bounds. Fees appear
 * twice: as one flat minFee/maxFee pair and as a feeLimits list of per-payer bounds, and this
 * class does not relate the two. timeUnits and transType hold lists of code/label choices.
 */
package com.zenvetro.hm.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ServerTypeContentBean {

    /**
     * balance is kept as text rather than a number.
     */
    private String balance;

    private int code;

    private String descript;

    private List<ServeContentFeeLimit> feeLimits;

    private String icon;

    private String iconActive;

    /**
     * fastjson maps this field to the JSON key "name".
     */
    @JSONField(name = "name")
    private String label;

    /**
     * minFee and maxFee are ints defaulting to 0, so an unset bound cannot be told apart from a
     * zero fee.
     */
    private int minFee;

    private int maxFee;

    /**
     * Children are the same type, so the tree can nest to any depth; the list stays null on nodes
     * never given one.
     */
    private List<ServerTypeContentBean> subContents;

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

    public List<ServeContentFeeLimit> getFeeLimits() {
        return feeLimits;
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

    public List<ServerTypeContentBean> getSubContents() {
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

    public void setFeeLimits(List<ServeContentFeeLimit> feeLimits) {
        this.feeLimits = feeLimits;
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

    public void setSubContents(List<ServerTypeContentBean> subContents) {
        this.subContents = subContents;
    }

    public void setTimeUnits(List<CSysCodeLabelBean> timeUnits) {
        this.timeUnits = timeUnits;
    }

    public void setTransType(List<CSysCodeLabelBean> transType) {
        this.transType = transType;
    }
}
