/*
 * Holds a fee range for one payer string; minFee and maxFee are ints that read 0 until set and are
 * never checked against each other.
 */
package com.zenvetro.hm.model.bean;

public class ServeContentFeeLimitBean {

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
