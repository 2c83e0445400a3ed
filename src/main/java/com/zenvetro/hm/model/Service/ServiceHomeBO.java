/*
 * Holds one service listing. Its title, intro, fee, status and times are strings, and it keeps
 * links to a picture and a sound intro. It also refers to its category, city, payer, report, topic
 * and user objects, and has praise and shield flags. All members are plain accessors with no
 * checks, so any field not set stays null, 0 or false.
 */
package com.zenvetro.hm.model.Service;

import com.zenvetro.hm.model.Pindao.PindaoHomeBO;
import com.zenvetro.hm.model.bean.CategoryBean;
import com.zenvetro.hm.model.bean.CityBean;
import com.zenvetro.hm.model.bean.PayerBean;
import com.zenvetro.hm.model.bean.ReportBean;
import com.zenvetro.hm.model.user.UserBO;

public class ServiceHomeBO {
    private CategoryBean category;
    private CityBean city;
    /**
     * fee, modifyTime and time are Strings, so comparing or summing them needs parsing first.
     */
    private String fee;
    /**
     * id is a long that stays 0 until setId runs, so a 0 here cannot be told apart from an id that
     * was never set.
     */
    private long id;
    private String intro;
    private String modifyTime;
    private PayerBean payer;
    private String picUrl;
    private ReportBean report;
    private String soundIntroUrl;
    private String status;
    private String time;
    private String title;
    private PindaoHomeBO topic;
    private UserBO user;
    /**
     * praise defaults to false and, as a boolean, is read through isPraise rather than a get
     * method.
     */
    private boolean praise;
    /**
     * Returned by getHXUserPwd exactly as it was given to setHXUserPwd; nothing here transforms
     * it.
     */
    private String HXUserPwd;
    /**
     * The field is named isShield, but its accessors are isShield and setShield, so the bean
     * property is shield. The explicit false only restates Java's default.
     */
    private boolean isShield=false;

    public CategoryBean getCategory() {
        return category;
    }

    public CityBean getCity() {
        return city;
    }

    public String getFee() {
        return fee;
    }

    public String getHXUserPwd() {
        return HXUserPwd;
    }

    public long getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public PayerBean getPayer() {
        return payer;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public ReportBean getReport() {
        return report;
    }

    public String getSoundIntroUrl() {
        return soundIntroUrl;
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

    public PindaoHomeBO getTopic() {
        return topic;
    }

    public UserBO getUser() {
        return user;
    }

    public boolean isPraise() {
        return praise;
    }

    public boolean isShield() {
        return isShield;
    }

    public void setCategory(CategoryBean category) {
        this.category = category;
    }

    public void setCity(CityBean city) {
        this.city = city;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setHXUserPwd(String HXUserPwd) {
        this.HXUserPwd = HXUserPwd;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPayer(PayerBean payer) {
        this.payer = payer;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public void setReport(ReportBean report) {
        this.report = report;
    }

    public void setShield(boolean shield) {
        isShield = shield;
    }

    public void setSoundIntroUrl(String soundIntroUrl) {
        this.soundIntroUrl = soundIntroUrl;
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

    public void setTopic(PindaoHomeBO topic) {
        this.topic = topic;
    }

    public void setUser(UserBO user) {
        this.user = user;
    }
}
