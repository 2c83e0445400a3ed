package com.zenvetro.V100;

/**
 * 用途：地图状态，ScreenBounds 和 ScreenRect 以它为 owner
 */
public class MapStatus {
}
