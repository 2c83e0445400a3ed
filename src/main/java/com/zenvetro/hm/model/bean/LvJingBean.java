/*
 * Pairs a private name, which has no accessor, with a public int src.
 */
package com.zenvetro.hm.model.bean;

public class LvJingBean {

	private String name;

	public int src;

}
