/*
 * Defines the shared audit states, each with a string code, a display label and an optional action
 * text.
 */
package com.zenvetro.V100;

/**<br>审核状态统一枚举
 */
public enum AuditStatus {
	
	Vering("verifying", "审核中", ""),
	VerNotPass("notPass","审核未通过", ""),
	/**
	 * Only Pause and Open carry a non-empty action string; the other four constants return an
	 * empty string from getAction.
	 */
	Pause("pause", "已上线", "关闭"),
	Open("open", "已下架", "开启"),
	Close("closed", "已下架", ""),
	Del("Del", "删除", "");
	private String code;
	private String label;
	private String action;
	
	private AuditStatus(String code, String label, String action){
		this.code = code;
		this.label = label;
		this.action = action;
	}

	public String getLabel(){
		return this.label;
	}
	
	public String getCode(){
		return this.code;
	}
	
	public String getAction(){
		return this.action;
	}
	
	
}
