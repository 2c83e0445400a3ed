/*
 * Timed layer options for info windows: level 2, tag info_window, interval 0.
 */
package com.zenvetro.V100;

/**
 * 弹出窗
 */
public class InfoWindowLayer extends TimedLayerOptions {
	public InfoWindowLayer() {
		layerLevel = 2;
		layerTag = "info_window";
		updateInterval = 0;
	}
}
