/*
 * Carries payment data as one object: an AliPayBean, a WXPayBean and two lists, all set and read
 * through plain accessors with no logic between them.
 */
package com.zenvetro.hm.model.myself;

import com.zenvetro.hm.model.bean.AliPayBean;
import com.zenvetro.hm.model.bean.CPayMoneyBean;
import com.zenvetro.hm.model.bean.CSysCodeLabelBean;
import com.zenvetro.hm.model.bean.WXPayBean;

import java.util.List;

public class PayMoneyBO {

	private AliPayBean alipay;
	
	private List<CPayMoneyBean> moneys;
	
	private List<CSysCodeLabelBean> payMoneys;
	
	private WXPayBean wxpay;

	public AliPayBean getAlipay() {
		return alipay;
	}

	public List<CPayMoneyBean> getMoneys() {
		return moneys;
	}

	public List<CSysCodeLabelBean> getPayMoneys() {
		return payMoneys;
	}

	public WXPayBean getWxpay() {
		return wxpay;
	}

	public void setAlipay(AliPayBean alipay) {
		this.alipay = alipay;
	}

	/**
	 * The list is stored by reference, not copied, so later changes by the caller are seen through
	 * getMoneys; null is accepted and kept as is.
	 */
	public void setMoneys(List<CPayMoneyBean> moneys) {
		this.moneys = moneys;
	}

	public void setPayMoneys(List<CSysCodeLabelBean> payMoneys) {
		this.payMoneys = payMoneys;
	}

	public void setWxpay(WXPayBean wxpay) {
		this.wxpay = wxpay;
	}
	
	
}
