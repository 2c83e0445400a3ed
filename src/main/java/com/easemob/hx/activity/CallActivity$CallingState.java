package com.easemob.hx.activity;

/**
 * 通话结束时的状态，决定保存的通话记录文字。
 * A top-level class with this name, because VideoCallActivity$4 refers to it as CallActivity$CallingState.
 */
public enum CallActivity$CallingState {
	NORMAL, BEREFUESD, OFFLINE, BUSY, NORESPONSE, UNANSWERED, CANCED
}
