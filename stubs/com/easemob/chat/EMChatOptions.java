// Stand-in for the Easemob IM SDK's EMChatOptions: the user's message notification, sound, vibration and speaker choices.
package com.easemob.chat;

public class EMChatOptions {
	private boolean notificationEnable = true;
	private boolean noticeBySound = true;
	private boolean noticedByVibrate = true;
	private boolean useSpeaker = true;

	public boolean getNotificationEnable() {
		return notificationEnable;
	}

	public void setNotificationEnable(boolean enable) {
		notificationEnable = enable;
	}

	public boolean getNoticedBySound() {
		return noticeBySound;
	}

	public void setNoticeBySound(boolean bySound) {
		noticeBySound = bySound;
	}

	public boolean getNoticedByVibrate() {
		return noticedByVibrate;
	}

	public void setNoticedByVibrate(boolean byVibrate) {
		noticedByVibrate = byVibrate;
	}

	public boolean getUseSpeaker() {
		return useSpeaker;
	}

	public void setUseSpeaker(boolean speaker) {
		useSpeaker = speaker;
	}
}
