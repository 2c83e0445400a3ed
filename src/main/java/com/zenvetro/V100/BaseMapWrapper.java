/*
 * Wraps one native base-map object and forwards each call to it together with the map id that
 * create obtained. A static list tracks the live native objects. The first create builds a fresh
 * map, later ones duplicate the first listed object, and release removes the object from the list
 * again. Call create before init or any other method: until then mapId stays 0, and every
 * forwarded call passes that 0.
 */
package com.zenvetro.V100;

import android.os.Bundle;

import com.baidu.platform.comjni.map.basemap.JNIBaseMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 用途：JNIBasemap的封装
 */
public class BaseMapWrapper {
	private static final String TAG = BaseMapWrapper.class.getSimpleName();
	/**
	 * Shared by all wrappers. Index 0 is the source that later creates duplicate, so releasing it
	 * makes the next listed object the source.
	 */
	private static List<JNIBaseMap> instances = new ArrayList<JNIBaseMap>();
	/**
	 * Map id returned by the native create or duplicate call; 0 until create runs.
	 */
	private int mapId = 0;
	private JNIBaseMap jniMap = null;

	public BaseMapWrapper() {
		jniMap = new JNIBaseMap();
	}

	/**
	 * Static, so it needs no created map; the four values go straight to the native message proc.
	 */
	public static int mapProc(int msgType, int param1, int param2, int msg) {
		return JNIBaseMap.MapProc(msgType, param1, param2, msg);
	}

	public int setMapControlMode(int eControlMode) {
		return jniMap.SetMapControlMode(mapId, eControlMode);
	}

	public int addLayer(int layerID, int eLayerType, String strRoadName) {
		return jniMap.AddLayer(mapId, layerID, eLayerType, strRoadName);
	}

	public String screenPtToGeoPoint(int x, int y) {
		return jniMap.ScrPtToGeoPoint(mapId, x, y);
	}

	public String getNearlyObjId(int x, int y, int e, int eLayerType) {
		return jniMap.GetNearlyObjID(mapId, x, y, e, eLayerType);
	}

	public void showLayers(int tag, boolean isShow) {
		jniMap.ShowLayers(mapId, tag, isShow);
	}

	public void setMapStatus(Bundle mapStatus) {
		jniMap.SetMapStatus(mapId, mapStatus);
	}

	public void showSatelliteMap(boolean isSatelliteMap) {
		jniMap.ShowSatelliteMap(mapId, isSatelliteMap);
	}

	public boolean create() {
		// 第一个实例直接创建，之后的实例复制第一个
		if (0 == instances.size()) {
			mapId = jniMap.Create();
		} else {
			// Duplicates from field a of the first listed object, where create stored that
			// object's map id.
			mapId = jniMap.CreateDuplicate(instances.get(0).a);
		}
		// Keeps the id on the native object so a later wrapper's create can duplicate from it.
		jniMap.a = mapId;
		instances.add(jniMap);
		jniMap.SetCallback(mapId, null);
		// Returns true whatever id the native side gave back.
		return true;
	}

	/**
	 * Passes the options, paths and screen metrics through unchanged, and relies on create having
	 * set a real map id.
	 */
	public boolean init(String jsonOption, String version, String packageName,
						String dataDir, String customTextureDir,
						String customStyleFileName, int widthPixels,
						int heightPixels, int density, int width, int left,
						int top, int bottom) {
		return jniMap.Init(mapId, jsonOption, version, packageName, dataDir,
				customTextureDir, customStyleFileName, widthPixels,
				heightPixels, density, width, left, top, bottom);
	}

	public int[] getScreenBuf(int[] result) {
		return jniMap.GetScreenBuf(mapId, result);
	}

	public float getZoomToBound(Bundle bound) {
		return jniMap.GetZoomToBound(mapId, bound);
	}

	public String geoPtToScrPoint(int pointX, int pointY) {
		return jniMap.GeoPtToScrPoint(mapId, pointX, pointY);
	}

	public void updateLayers(int eLayerType) {
		jniMap.UpdateLayers(mapId, eLayerType);
	}

	/**
	 * Frees the native map, then drops it from the shared list so later creates no longer
	 * duplicate from it. mapId keeps its old value, and the method returns true in every case.
	 */
	public boolean release() {
		jniMap.Release(mapId);
		instances.remove(jniMap);
		return true;
	}
	
	public int getMapId() {
		return mapId;
	}

	public void clearLayer(int layerId) {
		jniMap.ClearLayer(mapId, layerId);
	}

	public void addOneOverlayItem(Bundle ovItem) {
		jniMap.addOneOverlayItem(mapId, ovItem);
	}

	public void onPause() {
		 jniMap.OnPause(mapId);
	}

	public void updateOneOverlayItem(Bundle ovItem) {
		 jniMap.updateOneOverlayItem(mapId, ovItem);
	}

	public void onResume() {
		 jniMap.OnResume(mapId);
	}

	public void removeOneOverlayItem(Bundle ovItem) {
		 jniMap.removeOneOverlayItem(mapId, ovItem);
	}

	public void resetImageRes() {
		jniMap.ResetImageRes(mapId);
	}

	public Bundle getMapStatus() {
		return jniMap.GetMapStatus(mapId);
	}

	public Bundle getDrawingMapStatus() {
		return jniMap.getDrawingMapStatus(mapId);
	}

	public void postStatInfo() {
		jniMap.PostStatInfo(mapId);
	}

	public void clearHeatMapLayerCache() {
		jniMap.clearHeatMapLayerCache(mapId);
	}
}
