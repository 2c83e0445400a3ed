/*
 * Overlay options for location: level 8, tag location, interval 1000, id 7.
 */
package com.zenvetro.V100;

/**
 * 用途：定位层创建参数
 */
public class LocationLayer extends MapOverlayOptions {
	public LocationLayer() {
		layerLevel = 8;
		layerTag = "location";
		updateInterval = 1000;
		layerId = 7;
	}
}
