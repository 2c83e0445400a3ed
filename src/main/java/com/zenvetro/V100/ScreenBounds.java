/*
 * Screen-area holder tied to a MapStatus. It has four long edge values and four corner points, all
 * starting at zero.
 */
package com.zenvetro.V100;

/**
 * 用途：屏幕地理区域构造，四个角点再加上左右上下边界值。
 */
public class ScreenBounds {
	/**
	 * The status this area belongs to; it is set once in the constructor.
	 */
	final MapStatus owner;
	public long left;
	public long top;
	public long right;
	public long bottom;
	public MapPoint topLeft;
	public MapPoint topRight;
	public MapPoint bottomLeft;
	public MapPoint bottomRight;

	public ScreenBounds(MapStatus s) {
		owner = s;
		left = 0;
		top = 0;
		right = 0;
		bottom = 0;
		topLeft = new MapPoint(0, 0);
		topRight = new MapPoint(0, 0);
		bottomLeft = new MapPoint(0, 0);
		bottomRight = new MapPoint(0, 0);
	}
}
