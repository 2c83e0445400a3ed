/*
 * Sets byte caps for images: Lower is 1024*100 = 102400 bytes and Middle is 1024*600 = 614400
 * bytes.
 */
package com.zenvetro.V100;

/**<br>
 * 图片大小上限（字节）<br>
 */
public enum ImageSizeLimit {
	Lower(1024*100),
    Middle(1024*600);//0.6M

	private int bytes;
	
	private ImageSizeLimit(int bytes) {
		this.bytes = bytes;
	}
	
	public int getBytes(){
		return this.bytes;
	}
	
	
	
	
	
}
