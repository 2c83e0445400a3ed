/*
 * Holds one preset timestamp string in year-month-day hour:minute:second form, serving as the
 * initial refresh time; the description is not exposed.
 */
package com.zenvetro.V100;

/**<br>刷新时间的初始值
 */
public enum RefreshDateConfig {
    RefreshDate_StartTime("2016-01-01 01:01:01", "预设的初始时间");

	private String value;
	private String description;

	private RefreshDateConfig(String value, String description){
		this.value=value;
		this.description=description;
	}
	
	public String getValue(){
		return this.value;
	}

	
}
