package com.zenvetro.V100;

/**<br>服务的通话方式
 */
public enum MediaType {
	voice("voice"),
	video("video");

	private String value;

	private MediaType(String value) {
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}
}
