package com.zenvetro.V100;

public enum ShareChannel {
	
	/**
	 * Lowercase channel keys; NORRAZO maps to "norrazo".
	 */
	QQ("qq"),WX("wx"),WXCircle("wxcircle"),NORRAZO("norrazo");
	
	private String value;
	
	private ShareChannel(String value) {
		this.value = value;
	}
	
	public String getValue(){
		return this.value;
	}
	
	
	
	
}
