/*
 * Holds three character set names as lowercase strings returned by getValue.
 */
package com.zenvetro.V100;

public enum CharsetName {
	UTF8("utf-8"),
	GBK("gbk"),
	GB2312("gb2312");
	
	private String value;
	
	private CharsetName(String value) {
		this.value = value;
	}
	
	public String getValue(){
		return this.value;
	}
	
	
	
}
