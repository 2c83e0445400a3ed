package com.zenvetro.V100;

/**
 * 用途：地图上的一个点（x, y）
 */
public class MapPoint {
	public int x;
	public int y;

	public MapPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
