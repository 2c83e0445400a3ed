/*
 * Wraps one OneOrderBO under the name reserveStatus together with an int usableTimes count, which
 * reads 0 until set.
 */
package com.zenvetro.hm.model.YY;

public class OneOrderVO {
	private OneOrderBO reserveStatus;
	private int usableTimes;

	public OneOrderBO getReserveStatus() {
		return reserveStatus;
	}

	public int getUsableTimes() {
		return usableTimes;
	}

	public void setReserveStatus(OneOrderBO reserveStatus) {
		this.reserveStatus = reserveStatus;
	}

	public void setUsableTimes(int usableTimes) {
		this.usableTimes = usableTimes;
	}
}
