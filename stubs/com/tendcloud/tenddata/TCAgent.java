// Stand-in for the TalkingData analytics agent: records nothing.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

public class TCAgent {

	public static boolean LOG_ON = true;

	public static void init(Context context, String appId, String channelId) {
	}

	public static void setReportUncaughtExceptions(boolean enabled) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onPageStart(Context context, String pageName) {
	}

	public static void onPageEnd(Context context, String pageName) {
	}
}
