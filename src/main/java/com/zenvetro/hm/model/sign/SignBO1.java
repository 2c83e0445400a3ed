/*
 * Wraps a SignBO2 under userSignStatus, so the sign state arrives nested one level down.
 */
package com.zenvetro.hm.model.sign;

public class SignBO1 {

	private SignBO2 userSignStatus;

	public SignBO2 getUserSignStatus() {
		return userSignStatus;
	}

	public void setUserSignStatus(SignBO2 userSignStatus) {
		this.userSignStatus = userSignStatus;
	}
}
