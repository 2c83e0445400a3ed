/*
 * Tags the page a request came from. Each value string equals its constant name and is returned by
 * both getValue and value.
 */
package com.zenvetro.V100;

/**<br>
 * 来源页面标识
 */
public enum HomeServerSource {
	HomeServer1SX("HomeServer1SX"),
	HomeServer2SX("HomeServer2SX"),
	HomeMy("HomeMy");

	private String value;

	private HomeServerSource(String value) {
		this.value = value;
	}
	
	public String getValue() {
		return value;
	}

	public String value() {
		return this.value;
	}
}
