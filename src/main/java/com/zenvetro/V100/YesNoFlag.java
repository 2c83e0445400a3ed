/*
 * Returns "1" for Yes and "0" for No as strings via getValue.
 */
package com.zenvetro.V100;

/**<br>是/否标识（1/0）<br>
 */
public enum YesNoFlag {
	Yes("1"),
	No("0");
	
	private String value;

	private YesNoFlag(String value) {
		this.value = value;
	}
	
	public String getValue(){
		return this.value;
	}
	
}
