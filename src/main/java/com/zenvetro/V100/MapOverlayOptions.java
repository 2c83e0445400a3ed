package com.zenvetro.V100;

/**
 * 用途：覆盖物图层创建参数（tile、location）
 */
public class MapOverlayOptions extends MapLayerOptions {
}
