/*
 * Selects between two network settings named by the strings "test" and "http".
 */
package com.zenvetro.V100;

public enum NetworkConfig {
	Test("test"),
    Http("http");
	
	private String value;
	
	private NetworkConfig(String value) {
		this.value = value;
	}
	
	public String getValue(){
		return this.value;
	}
}
