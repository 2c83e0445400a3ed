/*
 * Names two card kinds whose getValue strings equal the constants' own names.
 */
package com.zenvetro.V100;

public enum CardType {
	freeCard("freeCard"),
	xb("xb");
	
	private String value;
	
	private CardType(String value) {
		this.value = value;
	}
	
	public String getValue(){
		return this.value;
	}
	
	
	
	
	
}
