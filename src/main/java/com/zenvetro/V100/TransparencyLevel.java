/*
 * Gives alpha values on a 0 to 255 scale: 0 is fully transparent, 126 is about half, and 255 is
 * opaque.
 */
package com.zenvetro.V100;

/**<br>
 * 透明度
 */
public enum TransparencyLevel {
	Transparent(0),
    TitleTransparent(30),
	SemiTransparent(126),
	NoTransparent(255);
	
	private int value;
	
	private TransparencyLevel(int value) {
		this.value = value;
	}
	
	public int getValue(){
		return this.value;
	}
	
	
}
