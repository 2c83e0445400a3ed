package com.zenvetro.V100;

/**<br>线上 / 线下（系统代码transType的code）
 */
public enum OnlineFilter {
	No("-1"),
	Online("1"),
	Offline("2");

	private String value;

	private OnlineFilter(String value) {
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}
}
