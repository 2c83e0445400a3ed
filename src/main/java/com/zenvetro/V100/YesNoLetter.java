/*
 * Returns "y" for Yes and "n" for No as strings via getValue.
 */
package com.zenvetro.V100;

/**<br>是/否标识（y/n）
 */
public enum YesNoLetter {
	Yes("y"),
	No("n");
	
	private String value;

	private YesNoLetter(String value) {
		this.value = value;
	}
	
	public String getValue(){
		return this.value;
	}
	
	
	
}
