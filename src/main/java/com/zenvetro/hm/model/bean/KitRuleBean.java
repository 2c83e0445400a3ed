/*
 * Carries a minimum and maximum fee as ints that read 0 until set; the setters do not check that
 * minFee stays at or below maxFee.
 */
package com.zenvetro.hm.model.bean;

public class KitRuleBean {

	private int maxFee;
	private int minFee;

	public int getMaxFee() {
		return maxFee;
	}

	public int getMinFee() {
		return minFee;
	}

	public void setMaxFee(int maxFee) {
		this.maxFee = maxFee;
	}

	public void setMinFee(int minFee) {
		this.minFee = minFee;
	}

}
