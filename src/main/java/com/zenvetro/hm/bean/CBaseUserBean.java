/*
 * Holds one user's profile as plain fields behind getters and setters. These cover identity
 * strings (account, token, HXUserId, RongyunUserId), the uid, display data (nickname, icon, pic),
 * descriptive strings (age, sex, city, prov, emotion, height, weight), three int counters and a
 * shield flag. CBaseUserAndServerBean declares every field found here except token and
 * RongyunUserId. Setters store values as given, with no checks or copies.
 */
package com.zenvetro.hm.bean;

import com.zenvetro.V100.ZeroOneLongState;

/**
 * User profile data holder; uid starts at the ZeroOneLongState default and isShield at false, and the
 * rest start null or 0.
 */
public class CBaseUserBean {
    
    private String account;
    private String age;
    private String city;
    private String emotion;
    
    private String HXUserId;
    
    private String HXUserPwd;
    
    private String height;
    private String icon;
    private String nickname;
    private String pic;
    /**
     * picNum, presentNum and serveNum are ints, so a missing count reads 0, not null.
     */
    private int    picNum;
    private int    presentNum;
    private String prov;
    /**
     * The field name starts with a capital letter, so setRongyunUserId assigns it without this.;
     * the lowercase parameter does not shadow it.
     */
    private String RongyunUserId;
    private int       serveNum;
    private String    sex;
    /**
     * token is a String that stays null until setToken runs; no other method in this class reads
     * it.
     */
    private String    token;
    /**
     * Starts at the ZeroOneLongState.Default value, not 0, so a missing user is detected by comparing
     * against that value.
     */
    private long      uid       = ZeroOneLongState.Default.getValue();
    private String    weight;
    
    /**
     * With the accessors isShield() and setShield(), the JavaBeans property name is "shield", not
     * "isShield".
     */
    private boolean   isShield = false;    //屏蔽用户
    
    public String getAccount() {
        return account;
    }
    
    public String getAge() {
        return age;
    }
    
    public String getCity() {
        return city;
    }
    
    public String getEmotion() {
        return emotion;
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
    
    public String getNickname() {
        return nickname;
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
    
    /**
     * @return the rongyunUserId
     */
    public String getRongyunUserId() {
        return RongyunUserId;
    }
    
    public int getServeNum() {
        return serveNum;
    }
    
    public String getSex() {
        return sex;
    }
    
    public String getToken() {
        return token;
    }
    
    public long getUid() {
        return uid;
    }
    
    public String getWeight() {
        return weight;
    }
    
    public boolean isShield() {
        return isShield;
    }
    
    /**
     * The parameter is named mAccount, so it does not shadow the field; the same pattern holds for
     * setAge and setCity.
     */
    public void setAccount(String mAccount) {
        this.account = mAccount;
    }
    
    public void setAge(String mAge) {
        this.age = mAge;
    }
    
    public void setCity(String mCity) {
        this.city = mCity;
    }
    
    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }
    
    /**
     * @param hXUserId the hXUserId to set
     */
    public void setHXUserId(String hXUserId) {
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
    
    public void setNickname(String nickname) {
        this.nickname = nickname;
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
    
    /**
     * @param rongyunUserId the rongyunUserId to set
     */
    public void setRongyunUserId(String rongyunUserId) {
        RongyunUserId = rongyunUserId;
    }
    
    public void setServeNum(int serveNum) {
        this.serveNum = serveNum;
    }
    
    public void setSex(String sex) {
        this.sex = sex;
    }
    
    public void setShield(boolean isShield) {
        this.isShield = isShield;
    }
    
    public void setToken(String token) {
        this.token = token;
    }
    
    /**
     * Setting uid back to ZeroOneLongState.Default's value makes the bean look like the no-user
     * case again, as the field note describes.
     */
    public void setUid(long uid) {
        this.uid = uid;
    }
    
    public void setWeight(String weight) {
        this.weight = weight;
    }
    
}
