/*
 * Merges a user's profile fields with the service-listing fields also found in CBaseServerBean
 * into one flat holder with getters and setters. The profile fields are account, age, city,
 * nickname, body measures, picture and service counts, uid, the shield flag and the HXUserId and
 * HXUserPwd strings. Two fields start with values other than Java defaults: payerCode comes from
 * TradeTypeFilter.Sell and uid from ZeroOneLongState.Default. isShield starts false, the int
 * counters and serveId start at 0, and the remaining fields start null. Setters do no checking or
 * copying, so whatever a caller passes, including null, is stored as is.
 */
package com.zenvetro.hm.bean;

import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.V100.TradeTypeFilter;

import java.util.List;

public class CBaseUserAndServerBean {
    
    private String account;
    /**
     * age, height and weight are Strings, so their units and number format are whatever the source
     * supplies.
     */
    private String age;
    private String city;
    
    private String color;
    private String content;
    
    private String emotion;
    /**
     * amount
     */
    private String fee;
    private String feeRule;
    private String height;
    private String icon;
    private String intro;
    /**
     * isPay is text, not a boolean, so tests on it must compare strings.
     */
    private String isPay;
    private String nickname;
    private String orderNo;
    private String parentContent;
    /**
     * Set from TradeTypeFilter.Sell's code each time an instance is built, so a bean never given a
     * payer code still reports that one. setPayerCode(null) overwrites it with null.
     */
    private String payerCode = TradeTypeFilter.Sell.getCode();
    
    private String                  payerIntro;
    private String                  payerName;
    private String                  pic;
    /**
     * picNum, presentNum and serveNum are primitive ints, so an absent count reads 0 rather than
     * null.
     */
    private int picNum;
    private int                     presentNum;
    private String                  prov;
    /**
     * serveId defaults to 0, whereas uid below uses the ZeroOneLongState sentinel. The two ids
     * have different "unset" values.
     */
    private long                    serveId;
    private int serveNum;
    private String serveTime;
    private String                  sex;
    private String status;
    private String time;
    private String title;
    /**
     * The setter stores the caller's list reference and the getter returns it, so changes made
     * through either are shared. Null until set.
     */
    private List<CSysCodeLabelBean> transTypes;
    /**
     * Starts at the ZeroOneLongState.Default value, not 0, so code that checks for "no user" should
     * compare against that value.
     */
    private long                    uid             = ZeroOneLongState.Default.getValue();
    
    private String visitNum;
    private String weight;
    
    /**
     * The accessors are isShield() and setShield(), so under JavaBeans naming the property is
     * "shield", not "isShield". Tools that map fields through accessors see that name.
     */
    private boolean isShield = false;//屏蔽用户
    
    /**
     * HXUserId and HXUserPwd have no default and read null until their setters run.
     */
    private String HXUserId;
    
    private String HXUserPwd;
    
    
    
    public String getAccount() {
        return account;
    }
    
    public String getAge() {
        return age;
    }
    
    public String getCity() {
        return city;
    }
    
    public String getColor() {
        return color;
    }
    
    public String getContent() {
        return content;
    }
    
    public String getEmotion() {
        return emotion;
    }
    
    public String getFee() {
        return fee;
    }
    
    public String getFeeRule() {
        return feeRule;
    }
    
    /**
     * @return the hXUserId
     */
    public String getHXUserId() {
        return HXUserId;
    }
    
    /**
     * @return the hXUserPwd
     */
    public String getHXUserPwd() {
        return HXUserPwd;
    }
    
    public String getHeight() {
        return height;
    }
    
    public String getIcon() {
        return icon;
    }
    
    public String getIntro() {
        return intro;
    }
    
    public String getIsPay() {
        return isPay;
    }
    
    public String getNickname() {
        return nickname;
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
    
    public int getPicNum() {
        return picNum;
    }
    
    public int getPresentNum() {
        return presentNum;
    }
    
    public String getProv() {
        return prov;
    }
    
    public long getServeId() {
        return serveId;
    }
    
    public int getServeNum() {
        return serveNum;
    }
    
    public String getServeTime() {
        return serveTime;
    }
    
    public String getSex() {
        return sex;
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
    
    public long getUid() {
        return uid;
    }
    
    public String getVisitNum() {
        return visitNum;
    }
    
    public String getWeight() {
        return weight;
    }
    
    public boolean isShield() {
        return isShield;
    }
    
    public void setAccount(String account) {
        this.account = account;
    }
    
    public void setAge(String age) {
        this.age = age;
    }
    
    public void setCity(String city) {
        this.city = city;
    }
    
    public void setColor(String color) {
        this.color = color;
    }
    
    public void setContent(String content) {
        this.content = content;
    }
    
    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }
    
    public void setFee(String fee) {
        this.fee = fee;
    }
    
    public void setFeeRule(String feeRule) {
        this.feeRule = feeRule;
    }
    
    /**
     * @param hXUserId the hXUserId to set
     */
    public void setHXUserId(String hXUserId) {
        // The parameter differs from the field only in the case of its first letter, so it does
        // not shadow the field and no this. is needed.
        HXUserId = hXUserId;
    }
    
    /**
     * @param hXUserPwd the hXUserPwd to set
     */
    public void setHXUserPwd(String hXUserPwd) {
        HXUserPwd = hXUserPwd;
    }
    
    public void setHeight(String height) {
        this.height = height;
    }
    
    public void setIcon(String icon) {
        this.icon = icon;
    }
    
    public void setIntro(String intro) {
        this.intro = intro;
    }
    
    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }
    
    public void setNickname(String nickname) {
        this.nickname = nickname;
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
    
    public void setPicNum(int picNum) {
        this.picNum = picNum;
    }
    
    public void setPresentNum(int presentNum) {
        this.presentNum = presentNum;
    }
    
    public void setProv(String prov) {
        this.prov = prov;
    }
    
    public void setServeId(long serveId) {
        this.serveId = serveId;
    }
    
    public void setServeNum(int serveNum) {
        this.serveNum = serveNum;
    }
    
    public void setServeTime(String serveTime) {
        this.serveTime = serveTime;
    }
    
    public void setSex(String sex) {
        this.sex = sex;
    }
    
    public void setShield(boolean isShield) {
        this.isShield = isShield;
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
    
    /**
     * Overwrites the ZeroOneLongState default; if it is set back to that value, the bean reads as having
     * no user again.
     */
    public void setUid(long uid) {
        this.uid = uid;
    }
    
    public void setVisitNum(String visitNum) {
        this.visitNum = visitNum;
    }
    
    public void setWeight(String weight) {
        this.weight = weight;
    }
    
}
