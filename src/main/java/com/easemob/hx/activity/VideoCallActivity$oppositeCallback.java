/*
 * Callback for the surface that shows the other party's video. It turns callHelper rendering on
 * when the surface is created and off when it is destroyed, and passes each size change to
 * callHelper.
 */
package com.easemob.hx.activity;

import android.view.SurfaceHolder;

/**
 * 对方图像的surfaceholder
 * 
 */
class VideoCallActivity$oppositeCallback implements SurfaceHolder.Callback {
	
	final VideoCallActivity videoCallActivity;

	VideoCallActivity$oppositeCallback(VideoCallActivity videocallactivity) {
		videoCallActivity = videocallactivity;
		
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	    
	        System.out.println("holder==surfaceChanged22222222   ismebig=="+videoCallActivity.isMeBig);
		System.out.println("holder==format==="+format+"    width=== "+width+" height==="+height);
		
		if(videoCallActivity.isMeBig){
		}
		// The holder is fixed to the reported size, and callHelper.onWindowResize receives the
		// same width, height and format so its output matches the surface.
		holder.setFixedSize(width, height);

		videoCallActivity.callHelper.onWindowResize(width, height, format);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// setRenderFlag(true) here pairs with false in surfaceDestroyed, so the flag follows the
		// surface's lifetime.
		holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);

		videoCallActivity.callHelper.setRenderFlag(true);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

		videoCallActivity.callHelper.setRenderFlag(false);
	}
}
