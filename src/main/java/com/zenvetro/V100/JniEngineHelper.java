/*
 * Static pass-throughs to the native engine: class setup with an empty Bundle and 0, proxy
 * settings, engine init and teardown, and starting socket processing. The methods that return a
 * value hand back the native result unchanged.
 */
package com.zenvetro.V100;

import android.content.Context;
import android.os.Bundle;

import com.baidu.platform.comjni.engine.JNIEngine;

/**
 * 用途：Jni操作类
 */
public class JniEngineHelper {
	public static void initClass() {
		JNIEngine.initClass(new Bundle(), 0);
	}
	public static void setProxyInfo(String ip, int port) {
		JNIEngine.SetProxyInfo(ip, port);
	}
	public static boolean initEngine(Context context, Bundle bundle) {
	 return 	JNIEngine.InitEngine(context,bundle);
	}
	public static boolean unInitEngine(){
		return JNIEngine.UnInitEngine();
	}
	public static boolean startSocketProc() {
		return JNIEngine.StartSocketProc();
	}
}
