package com.zenvetro.V100;

/**
 * 用途：图层创建参数基类，子类在构造里设置各自的值
 */
public class MapLayerOptions {
	protected String layerTag;
	protected int layerLevel;
	protected int updateInterval;
	protected int layerId;
}
