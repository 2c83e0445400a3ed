/*
 * Bundles several code lists and a versionFlag into one object. Most lists hold CSysCodeLabelBean
 * entries, while moneys, regions and serveContents each use their own bean type. Accessors store
 * and return the given references unchanged, with no copying or null checks. Callers that share an
 * instance therefore see each other's changes to a list.
 */
package com.zenvetro.hm.BO;

import com.zenvetro.hm.bean.CPayMoneyBean;
import com.zenvetro.hm.bean.CSysCodeLabelBean;
import com.zenvetro.hm.bean.RegionBean;
import com.zenvetro.hm.bean.ServerTypeContentBean;

import java.util.List;

public class SysCodeMapBO {
    /**
     * Each list stays null until its setter runs, so readers must check before iterating.
     */
    private List<CSysCodeLabelBean> ageLimits;
    private List<CSysCodeLabelBean> emotions;
    private List<CSysCodeLabelBean> heightLimits;
    /**
     * This uses the same element type as the moneys list in PayMoneyBO, so entries can be handed
     * between the two as they are.
     */
    private List<CPayMoneyBean> moneys;
    private List<CSysCodeLabelBean> refundReasons;
    /**
     * Regions and serveContents are the only lists whose entries are neither code labels nor
     * pay-money beans.
     */
    private List<RegionBean> regions;
    private List<CSysCodeLabelBean> reportReasons;
    private List<ServerTypeContentBean> serveContents;
    /**
     * This is a primitive long, so an unset value reads as 0 rather than null.
     */
    private long versionFlag;

    public List<CSysCodeLabelBean> getAgeLimits() {
        return this.ageLimits;
    }

    public List<CSysCodeLabelBean> getEmotions() {
        return this.emotions;
    }

    public List<CSysCodeLabelBean> getHeightLimits() {
        return this.heightLimits;
    }

    public List<CPayMoneyBean> getMoneys() {
        return this.moneys;
    }

    public List<CSysCodeLabelBean> getRefundReasons() {
        return this.refundReasons;
    }

    public List<RegionBean> getRegions() {
        return this.regions;
    }

    public List<CSysCodeLabelBean> getReportReasons() {
        return this.reportReasons;
    }

    public List<ServerTypeContentBean> getServeContents() {
        return this.serveContents;
    }

    public long getVersionFlag() {
        return this.versionFlag;
    }

    public void setAgeLimits(List<CSysCodeLabelBean> ageLimits) {
        this.ageLimits = ageLimits;
    }

    public void setEmotions(List<CSysCodeLabelBean> emotions) {
        this.emotions = emotions;
    }

    public void setHeightLimits(List<CSysCodeLabelBean> heightLimits) {
        this.heightLimits = heightLimits;
    }

    public void setMoneys(List<CPayMoneyBean> moneys) {
        this.moneys = moneys;
    }

    public void setRefundReasons(List<CSysCodeLabelBean> refundReasons) {
        this.refundReasons = refundReasons;
    }

    public void setRegions(List<RegionBean> regions) {
        this.regions = regions;
    }

    public void setReportReasons(List<CSysCodeLabelBean> reportReasons) {
        this.reportReasons = reportReasons;
    }

    public void setServeContents(List<ServerTypeContentBean> serveContents) {
        this.serveContents = serveContents;
    }

    public void setVersionFlag(long versionFlag) {
        this.versionFlag = versionFlag;
    }
}
