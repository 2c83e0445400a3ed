/*
 * Timed layer options with level 10, tag itsevent and interval 180000.
 */
package com.zenvetro.V100;

/**
 * 用途：ITS事件创建参数
 */
public class ItsEventLayer extends TimedLayerOptions {
	public ItsEventLayer() {
		layerLevel = 10;
		layerTag = "itsevent";
		updateInterval = 180000;
	}
}
