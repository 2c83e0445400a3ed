package com.zenvetro.V100;

/**
 * 用途：地图层的功能接口
 */
public interface MapLayerCallback {
}
