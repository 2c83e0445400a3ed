package com.zenvetro.V100;

/**<br>订单标记
 */
public enum TypeCode {
	Wy("wy");

	private String value;

	private TypeCode(String value) {
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}
}
