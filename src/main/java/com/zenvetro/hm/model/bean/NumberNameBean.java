/*
 * Holds one public name that starts as an empty string, not null.
 */
package com.zenvetro.hm.model.bean;

public class NumberNameBean {

	public String name = "";
}
