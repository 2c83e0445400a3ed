package com.zenvetro.hm.model.pic;

/**
 * Public fields with no accessors. Every value stays 0 until assigned, so check before using one
 * as a divisor.
 */
public class ScalePicBean {
	
	/** 图片原始宽度 */
	public int OsWidth;
	/** 图片原始高度 */
	public int OsHeight;
	/** 预期宽度 */
	public int width;
	/** 预期高度 */
	public int height;

}
