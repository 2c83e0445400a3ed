// Stand-in for the Easemob IM SDK's EMChat: the SDK's entry point, holding the application context the IM stand-in broadcasts with.
package com.easemob.chat;

import android.content.Context;

public class EMChat {
	private static final EMChat instance = new EMChat();
	private Context appContext;

	public static EMChat getInstance() {
		return instance;
	}

	public void init(Context context) {
		appContext = context.getApplicationContext();
	}

	/** The stand-in delivers every message as it arrives, so nothing waits for the app to be ready. */
	public void setAppInited() {
	}

	Context getAppContext() {
		return appContext;
	}
}
