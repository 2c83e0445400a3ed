// Stand-in for the Easemob IM SDK's EMVideoCallHelper: the video call renderer. The stand-in carries no media, so nothing is drawn.
package com.easemob.chat;

public class EMVideoCallHelper {
	private static final EMVideoCallHelper instance = new EMVideoCallHelper();

	public static EMVideoCallHelper getInstance() {
		return instance;
	}

	public void onWindowResize(int width, int height, int format) {
	}

	public void setRenderFlag(boolean render) {
	}
}
