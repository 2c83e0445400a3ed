package com.zenvetro.V100;

/**
 * 用途：按 updateInterval 定时刷新的图层创建参数（its、itsevent、info_window）
 */
public class TimedLayerOptions extends MapLayerOptions {
}
