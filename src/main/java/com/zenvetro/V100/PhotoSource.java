/*
 * Gives the two picture sources the codes "1" and "2" plus Chinese menu labels; only the label is
 * readable, via getLabel.
 */
package com.zenvetro.V100;

public enum PhotoSource {
	LocalFile("1", "从相册中选择"),//类型：本地（相册中）选择
	TakePicture("2", "拍摄一张");//类型：拍照
	

	private String code;
	private String label;
	
	private PhotoSource(String code, String label) {
		this.code = code;
		this.label = label;
	}
	
	public String getLabel(){
		return this.label;
	}
	
	
}
