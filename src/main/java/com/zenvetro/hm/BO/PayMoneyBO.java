/*
 * Groups an AliPayBean with two lists: moneys of CPayMoneyBean and payMoneys of CSysCodeLabelBean.
 * The accessors store and return references unchanged.
 */
package com.zenvetro.hm.BO;

import com.zenvetro.hm.model.bean.AliPayBean;
import com.zenvetro.hm.bean.CPayMoneyBean;
import com.zenvetro.hm.bean.CSysCodeLabelBean;

import java.util.List;

public class PayMoneyBO {
    private AliPayBean alipay;
    /**
     * moneys and payMoneys hold different element types, so one cannot stand in for the other.
     * SysCodeMapBO's moneys list uses the same CPayMoneyBean type.
     */
    private List<CPayMoneyBean> moneys;
    private List<CSysCodeLabelBean> payMoneys;

    public AliPayBean getAlipay() {
        return this.alipay;
    }

    public List<CPayMoneyBean> getMoneys() {
        return this.moneys;
    }

    public List<CSysCodeLabelBean> getPayMoneys() {
        return this.payMoneys;
    }

    public void setAlipay(AliPayBean alipay) {
        this.alipay = alipay;
    }

    public void setMoneys(List<CPayMoneyBean> moneys) {
        this.moneys = moneys;
    }

    public void setPayMoneys(List<CSysCodeLabelBean> payMoneys) {
        this.payMoneys = payMoneys;
    }
}
