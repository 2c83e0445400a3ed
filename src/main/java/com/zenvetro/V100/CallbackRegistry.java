/*
 * Static registry that maps an int key to a layer callback. Adding under a key that is already
 * used replaces the old callback.
 */
package com.zenvetro.V100;

import android.util.SparseArray;

/**
 * 用途：地图层回调注册
 */
public class CallbackRegistry {
	private static SparseArray<MapLayerCallback> listeners = new SparseArray<MapLayerCallback>();
	public static void removeListener(int key) {
		listeners.remove(key);
	}
	public static void addListener(int key, MapLayerCallback listener) {
		listeners.put(key, listener);
	}
}
