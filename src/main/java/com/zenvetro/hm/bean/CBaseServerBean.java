/*
 * Holds one service listing as plain fields with getters and setters: title, content and intro
 * text, order and payment state, timing strings, and a list of code/label trade types. Almost
 * every value, including fee, status, isPay and visitNum, is a String, so callers parse or compare
 * text themselves. Only payerCode starts non-null. serveId starts at 0 and the other fields start
 * null.
 */
package com.zenvetro.hm.bean;

import com.zenvetro.V100.TradeTypeFilter;

import java.util.List;

public class CBaseServerBean {
    
    private String color;
    private String content;
    
    /**
     * amount
     */
    private String fee;
    private String feeRule;
    private String intro;
    /**
     * isPay is a String, not a boolean, so its true/false spelling is whatever the code that sets
     * it uses.
     */
    private String isPay;
    private String orderNo;
    private String parentContent;
    /**
     * Set from TradeTypeFilter.Sell's code each time an instance is built, so a bean that never
     * calls setPayerCode still reports that code. Passing null to the setter replaces it with
     * null.
     */
    private String payerCode = TradeTypeFilter.Sell.getCode();
    
    private String        payerIntro;
    private String        payerName;
    private String        pic;
    /**
     * A primitive long, so an unset id reads 0 rather than null.
     */
    private long          serveId;
    private String        serveTime;
    private String        status;
    private String        time;
    private String        title;
    /**
     * Held by reference: setTransTypes stores the caller's list and getTransTypes returns that
     * same list, so edits on either side are shared. Null until set.
     */
    private List<CSysCodeLabelBean> transTypes;
    
    private String visitNum;



    public String getColor() {
        return color;
    }

    public String getContent() {
        return content;
    }

    public String getFee() {
        return fee;
    }

    public String getFeeRule() {
        return feeRule;
    }

    public String getIntro() {
        return intro;
    }

    public String getIsPay() {
        return isPay;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getParentContent() {
        return parentContent;
    }

    public String getPayerCode() {
        return payerCode;
    }

    public String getPayerIntro() {
        return payerIntro;
    }

    public String getPayerName() {
        return payerName;
    }

    public String getPic() {
        return pic;
    }

    public long getServeId() {
        return serveId;
    }

    public String getServeTime() {
        return serveTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public List<CSysCodeLabelBean> getTransTypes() {
        return transTypes;
    }

    public String getVisitNum() {
        return visitNum;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFeeRule(String feeRule) {
        this.feeRule = feeRule;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setParentContent(String parentContent) {
        this.parentContent = parentContent;
    }

    public void setPayerCode(String payerCode) {
        this.payerCode = payerCode;
    }

    public void setPayerIntro(String payerIntro) {
        this.payerIntro = payerIntro;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setServeId(long serveId) {
        this.serveId = serveId;
    }

    public void setServeTime(String serveTime) {
        this.serveTime = serveTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransTypes(List<CSysCodeLabelBean> transTypes) {
        this.transTypes = transTypes;
    }

    public void setVisitNum(String visitNum) {
        this.visitNum = visitNum;
    }
}
