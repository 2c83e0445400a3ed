package com.zenvetro.hm.model.bean;

/**
 * 快速预约的信币区间。
 */
public class QuickReserveXbBean {

	private int min;
	private int max;

	public int getMin() {
		return min;
	}

	public void setMin(int min) {
		this.min = min;
	}

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
	}

}
