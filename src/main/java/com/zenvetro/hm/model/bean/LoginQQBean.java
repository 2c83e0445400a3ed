/*
 * Holds the fields of one login response as a plain record: access and pay tokens, an openid, pf
 * and pfkey strings, a message, a ret code and several long cost and expiry values. Field and
 * accessor names keep the snake_case form of their keys. Nothing is validated, so unset strings
 * stay null and unset longs stay 0.
 */
package com.zenvetro.hm.model.bean;

public class LoginQQBean {

	private String access_token;
	private long authority_cost;
	/**
	 * Only stored here; nothing in this class turns it into an absolute time or checks it.
	 */
	private long expires_in;
	private long login_cost;
	private String msg;
	private String openid;
	private String pay_token;
	private String pf;
	private String pfkey;
	private long query_authority_cost;
	/**
	 * Reads 0 until setRet is called, so an unfilled object cannot be told apart from one whose
	 * ret was set to 0.
	 */
	private long ret;
	public String getAccess_token() {
		return access_token;
	}
	public long getAuthority_cost() {
		return authority_cost;
	}
	public long getExpires_in() {
		return expires_in;
	}
	public long getLogin_cost() {
		return login_cost;
	}
	public String getMsg() {
		return msg;
	}
	public String getOpenid() {
		return openid;
	}
	public String getPay_token() {
		return pay_token;
	}
	public String getPf() {
		return pf;
	}
	public String getPfkey() {
		return pfkey;
	}
	public long getQuery_authority_cost() {
		return query_authority_cost;
	}

	public long getRet() {
		return ret;
	}

	
	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}
	public void setAuthority_cost(long authority_cost) {
		this.authority_cost = authority_cost;
	}
	public void setExpires_in(long expires_in) {
		this.expires_in = expires_in;
	}
	public void setLogin_cost(long login_cost) {
		this.login_cost = login_cost;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setOpenid(String openid) {
		this.openid = openid;
	}
	public void setPay_token(String pay_token) {
		this.pay_token = pay_token;
	}
	public void setPf(String pf) {
		this.pf = pf;
	}
	public void setPfkey(String pfkey) {
		this.pfkey = pfkey;
	}
	public void setQuery_authority_cost(long query_authority_cost) {
		this.query_authority_cost = query_authority_cost;
	}
	public void setRet(long ret) {
		this.ret = ret;
	}
	
	
}
