/*
 * Int left, top, right and bottom edges tied to a MapStatus, all starting at 0.
 */
package com.zenvetro.V100;

/**
 * 用途：屏幕左、上、右、下的范围
 */
public class ScreenRect {
	final MapStatus owner;
	public int left;
	public int top;
	public int right;
	public int bottom;

	public ScreenRect(MapStatus s) {
		owner = s;
		left = 0;
		top = 0;
		right = 0;
		bottom = 0;
	}
}
