/*
 * Timed layer options with level 10, tag its and interval 180000.
 */
package com.zenvetro.V100;

/**
 * 用途：ITS创建参数
 */
public class ItsLayer extends TimedLayerOptions {
	public ItsLayer() {
		layerLevel = 10;
		layerTag = "its";
		updateInterval = 180000;
	}
}
