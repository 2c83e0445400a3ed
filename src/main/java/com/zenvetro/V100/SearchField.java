/*
 * Names the searchable fields "name" and "category"; getValue and getType return the same string.
 */
package com.zenvetro.V100;

/**<br>
 * 搜索字段（名称、类别）
 */
public enum SearchField {
	Name("name"),
	Category("category");
	
	private String value;
	
	private SearchField(String value) {
		this.value = value;
	}
	
	public String getValue(){
		return this.value;
	}

	public String getType() {
		return this.value;
	}
}
