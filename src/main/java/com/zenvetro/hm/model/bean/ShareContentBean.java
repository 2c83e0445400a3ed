/*
 * Holds share content as five public strings, all null until assigned.
 */
package com.zenvetro.hm.model.bean;

public class ShareContentBean {

	public String content;
	public String jumpUrl;
	public String pic;
	public String title;
	public String token;

}
