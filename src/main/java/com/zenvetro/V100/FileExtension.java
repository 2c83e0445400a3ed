/*
 * Holds file extensions including the leading dot, so they can be appended directly to a base
 * name.
 */
package com.zenvetro.V100;

/**<br>
 * 文件扩展名枚举
 */
public enum FileExtension {
	Wav(".wav"),
	Jpg(".jpg");
	
	private String value;
	
	private FileExtension(String value) {
		this.value = value;
	}
	
	public String getValue(){
		return this.value;
	}
	
	
	
}
