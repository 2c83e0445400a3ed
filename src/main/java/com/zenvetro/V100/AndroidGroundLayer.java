/*
 * Layer creation options whose only setting is the layer tag android_ground.
 */
package com.zenvetro.V100;

/**
 * 用途：android_ground图层创建参数
 */
public class AndroidGroundLayer extends MapLayerOptions {
	public AndroidGroundLayer() {
		layerTag = "android_ground";
	}
}
