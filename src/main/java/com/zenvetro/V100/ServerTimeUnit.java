package com.zenvetro.V100;

/**<br>服务时长的单位
 */
public enum ServerTimeUnit {
	ServerTime_Hour("hour");

	private String value;

	private ServerTimeUnit(String value) {
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}
}
