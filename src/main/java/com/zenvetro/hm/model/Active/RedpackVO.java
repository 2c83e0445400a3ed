/*
 * Wraps a single RedpackBean as redpackStatus, which stays null until set.
 */
package com.zenvetro.hm.model.Active;

public class RedpackVO {
	private RedpackBean redpackStatus;

	public RedpackBean getRedpackStatus() {
		return redpackStatus;
	}

	public void setRedpackStatus(RedpackBean redpackStatus) {
		this.redpackStatus = redpackStatus;
	}

}
