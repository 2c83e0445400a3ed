// Stand-in for the Easemob demo app's CameraHelper: feeds the camera to a video call. The IM stand-in carries no
// media, so no camera is opened.
package com.easemob.chatuidemo.video.util;

import android.view.SurfaceHolder;

import com.easemob.chat.EMVideoCallHelper;

public class CameraHelper {
	public CameraHelper(EMVideoCallHelper callHelper, SurfaceHolder localSurfaceHolder) {
	}

	public void startCapture() {
	}

	public void stopCapture() {
	}

	public void switchCamera() {
	}
}
