/*
 * Layer creation options whose only setting is the layer tag geometry.
 */
package com.zenvetro.V100;

/**
 * 用途：geometry图层创建参数
 */
public class GeometryLayer extends MapLayerOptions {
	public GeometryLayer() {
		layerTag = "geometry";
	}
}
