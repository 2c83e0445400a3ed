/*
 * Creates a native network-detect object and keeps the handle returned by its create call.
 */
package com.zenvetro.V100;

import com.baidu.platform.comjni.base.networkdetect.JNINetworkDetect;

/**
 * 用途：网络监测
 */
public class NetworkDetector {
	/**
	 * 0 until create runs.
	 */
	private int handle = 0;
	private JNINetworkDetect detector = null;

	public NetworkDetector() {
		detector = new JNINetworkDetect();
	}

	public int create() {
		handle = detector.Create();
		return handle;
	}
}
