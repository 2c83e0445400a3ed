// Stand-in for the Easemob IM SDK's EMCallStateChangeListener.CallError: why a call ended, when it did not end normally.
package com.easemob.chat;

public enum EMCallStateChangeListener$CallError {
	REJECTED, ERROR_TRANSPORT, ERROR_INAVAILABLE, ERROR_BUSY, ERROR_NORESPONSE
}
