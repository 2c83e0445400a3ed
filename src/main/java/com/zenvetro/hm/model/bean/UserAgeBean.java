/*
 * Pairs a display label with a code, both public and null until assigned.
 */
package com.zenvetro.hm.model.bean;

public class UserAgeBean {
	public String label;
	public String code;

}
