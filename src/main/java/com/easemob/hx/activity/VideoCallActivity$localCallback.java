/*
 * Callback for the local camera preview surface. Each surfaceChanged calls
 * cameraHelper.startCapture, so capture begins once the surface has a size. Creation and
 * destruction take no action.
 */
package com.easemob.hx.activity;

import android.view.SurfaceHolder;

/**
 * 本地摄像头预览surface的callback
 * 
 */
class VideoCallActivity$localCallback implements SurfaceHolder.Callback {
	
	
	final VideoCallActivity videoCallActivity;

	VideoCallActivity$localCallback(VideoCallActivity  videocallactivity){
		videoCallActivity = videocallactivity;
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		videoCallActivity.cameraHelper.startCapture();

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
