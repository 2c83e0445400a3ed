/*
 * Holds the app's system code tables as one object: several lists of labelled codes (refund and
 * report reasons, emotions, age and height limits, scores) alongside lists of quick-reserve
 * limits, service categories, regions, payers, payment amounts and service contents, plus a long
 * version flag. It has no logic of its own; every member is a plain getter or setter, so whatever
 * fills it decides what each list holds and in what order. Nothing is initialised, so every list
 * starts as null and the version flag as 0 until the matching setter is called.
 */
package com.zenvetro.hm.model.syscode;

import com.zenvetro.hm.model.bean.CPayMoneyBean;
import com.zenvetro.hm.model.bean.CSysCodeLabelBean;
import com.zenvetro.hm.model.bean.PayerBean;
import com.zenvetro.hm.model.bean.QuickReserveXbBean;
import com.zenvetro.hm.model.bean.RegionBean;
import com.zenvetro.hm.model.bean.ServeCatesBean;
import com.zenvetro.hm.model.server.ServerTypeContentBO;

import java.util.List;

public class SysCodeMapBO {
	/**
	 * Seven of the twelve lists share the CSysCodeLabelBean element type, so the compiler will not
	 * catch one code table being passed to the setter of another.
	 */
	private List<CSysCodeLabelBean> refundReasons;
	private List<CSysCodeLabelBean> reportReasons;
	private List<CSysCodeLabelBean> emotions;
	private List<QuickReserveXbBean> quickReserveXbLimits;
	private List<CSysCodeLabelBean> ageLimits;
	private List<CSysCodeLabelBean> heightLimits;
	private List<ServeCatesBean> serveCates;
	private List<RegionBean> regions;
	private List<PayerBean> payers;
	private List<CSysCodeLabelBean> scores;
	private List<CPayMoneyBean> moneys;
	private List<ServerTypeContentBO> serveContents;
	private long versionFlag;
	
	
	/**
	 * Each getter returns the stored list reference itself, so changes a caller makes to the
	 * returned list are seen by every later caller of the same getter.
	 */
	public List<CSysCodeLabelBean> getAgeLimits() {
		return ageLimits;
	}
	public List<CSysCodeLabelBean> getEmotions() {
		return emotions;
	}
	public List<CSysCodeLabelBean> getHeightLimits() {
		return heightLimits;
	}
	public List<CPayMoneyBean> getMoneys() {
		return moneys;
	}
	public List<PayerBean> getPayers() {
		return payers;
	}
	public List<QuickReserveXbBean> getQuickReserveXbLimits() {
		return quickReserveXbLimits;
	}
	public List<CSysCodeLabelBean> getRefundReasons() {
		return refundReasons;
	}
	public List<RegionBean> getRegions() {
		return regions;
	}
	public List<CSysCodeLabelBean> getReportReasons() {
		return reportReasons;
	}
	public List<CSysCodeLabelBean> getScores() {
		return scores;
	}
	public List<ServeCatesBean> getServeCates() {
		return serveCates;
	}
	public List<ServerTypeContentBO> getServeContents() {
		return serveContents;
	}
	public long getVersionFlag() {
		return versionFlag;
	}
	/**
	 * Each setter keeps the given reference as is, null included, with no copy and no check on
	 * contents or duplicates.
	 */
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
	public void setPayers(List<PayerBean> payers) {
		this.payers = payers;
	}
	public void setQuickReserveXbLimits(List<QuickReserveXbBean> quickReserveXbLimits) {
		this.quickReserveXbLimits = quickReserveXbLimits;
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
	public void setScores(List<CSysCodeLabelBean> scores) {
		this.scores = scores;
	}
	public void setServeCates(List<ServeCatesBean> serveCates) {
		this.serveCates = serveCates;
	}
	public void setServeContents(List<ServerTypeContentBO> serveContents) {
		this.serveContents = serveContents;
	}
	public void setVersionFlag(long versionFlag) {
		this.versionFlag = versionFlag;
	}
	
	
}
