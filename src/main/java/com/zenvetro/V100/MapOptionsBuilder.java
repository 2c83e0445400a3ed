/*
 * Fluent holder of map settings. Each setter stores one value and returns this same builder, so
 * calls can be chained. The fields are package-private, so classes in this package read them
 * directly. Defaults: enabled, zoom 1, a new MapStatus, and all four show flags true.
 */
package com.zenvetro.V100;

/**
 * 用途：配置类
 */
public final class MapOptionsBuilder {
    MapStatus mapStatus = new MapStatus();

    boolean enabledFlag = true;
    int zoomLevel = 1;

    boolean showTraffic = true;
    boolean showBaseMap = true;
    boolean showLabels = true;
    boolean showOverlays = true;

    public MapOptionsBuilder setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
        return this;
    }

    public MapOptionsBuilder setMapStatus(MapStatus mapStatus) {
        this.mapStatus = mapStatus;
        return this;
    }

    public MapOptionsBuilder setEnabledFlag(boolean enabledFlag) {
        this.enabledFlag = enabledFlag;
        return this;
    }

    /**
     * The argument goes into showTraffic unchanged, so passing true leaves traffic shown.
     */
    public MapOptionsBuilder setShowTraffic(boolean hidden) {
        this.showTraffic = hidden;
        return this;
    }

    /**
     * The argument likewise goes into showBaseMap unchanged, so true means shown.
     */
    public MapOptionsBuilder setShowBaseMap(boolean hidden) {
        this.showBaseMap = hidden;
        return this;
    }

    public MapOptionsBuilder setShowLabels(boolean showLabels) {
        this.showLabels = showLabels;
        return this;
    }

    public MapOptionsBuilder setShowOverlays(boolean showOverlay) {
        this.showOverlays = showOverlay;
        return this;
    }
}
