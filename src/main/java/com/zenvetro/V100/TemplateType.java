/*
 * Distinguishes two templates by the codes "1" and "2", exposed via getCode; the labels stay
 * internal.
 */
package com.zenvetro.V100;

/**<br>
 * 模板类型
 */
public enum TemplateType {
	T1("1", "第1个模版"),
	T2("2", "第2个模版");
	
	private String code;
	private String label;
	
	private TemplateType(String code, String label) {
		this.code = code;
		this.label = label;
	}
	
	public String getCode(){
		return this.code;
	}
	
	
}
