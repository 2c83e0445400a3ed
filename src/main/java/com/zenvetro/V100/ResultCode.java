/*
 * Maps outcomes to integer codes; getCode, getValue and value all return the same number.
 */
package com.zenvetro.V100;

public enum ResultCode {
	Success(0),
	Fail_Pay_noMoney(1092),
	/**
	 * Shares 1092 with Fail_Pay_noMoney, so the code alone cannot tell them apart.
	 */
	Fail_one_noxin(1092),
	Fail_one_noFree(1900),
	Fail_FaceStoreSave(2200),
	Fail(-1);
	
	private int code;

	ResultCode(int code){
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public int getValue() {
		return code;
	}

	public int value() {
		return code;
	}

}
