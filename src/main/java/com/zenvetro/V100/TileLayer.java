/*
 * Overlay options for tiles: level 6, tag tile, interval 500, id 89076.
 */
package com.zenvetro.V100;

/**
 * 用途：tile图层创建参数
 */
public class TileLayer extends MapOverlayOptions {
    public TileLayer() {
        layerLevel = 6;
        layerTag = "tile";
        updateInterval = 500;
        layerId = 89076;
    }
}
