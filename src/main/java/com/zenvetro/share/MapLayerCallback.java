package com.zenvetro.share;

/**
 * 用途：地图层的功能接口
 */
public interface MapLayerCallback {
}
