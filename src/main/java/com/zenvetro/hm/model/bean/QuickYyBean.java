/*
 * Plain record of two values; usableTimes is an int, so a fractional duration cannot be stored and
 * an unset one reads 0.
 */
package com.zenvetro.hm.model.bean;

public class QuickYyBean {
	// "reserveId": 快速预约单号
	// "usableTimes": 可预约时长

	private String reserveId;
	private int usableTimes;

	public String getReserveId() {
		return reserveId;
	}

	public int getUsableTimes() {
		return usableTimes;
	}

	public void setReserveId(String reserveId) {
		this.reserveId = reserveId;
	}

	public void setUsableTimes(int usableTimes) {
		this.usableTimes = usableTimes;
	}
}
