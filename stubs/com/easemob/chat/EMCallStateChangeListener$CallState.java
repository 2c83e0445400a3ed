// Stand-in for the Easemob IM SDK's EMCallStateChangeListener.CallState: the steps of a voice or video call.
package com.easemob.chat;

public enum EMCallStateChangeListener$CallState {
	CONNECTING, CONNECTED, ACCEPTED, DISCONNNECTED
}
