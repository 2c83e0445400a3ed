/*
 * A pair of int min and max fee bounds tied to a payer string, both bounds 0 until set.
 * ServerTypeContentBean keeps a list of these beside its own flat minFee and maxFee.
 */
package com.zenvetro.hm.bean;

public class ServeContentFeeLimit {

    private int maxFee;
    private int minFee;
    private String payer;

    public int getMaxFee() {
        return maxFee;
    }

    public int getMinFee() {
        return minFee;
    }

    public String getPayer() {
        return payer;
    }

    public void setMaxFee(int maxFee) {
        this.maxFee = maxFee;
    }

    public void setMinFee(int minFee) {
        this.minFee = minFee;
    }

    public void setPayer(String payer) {
        this.payer = payer;
    }


}
