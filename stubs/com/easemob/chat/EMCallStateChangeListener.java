// Stand-in for the Easemob IM SDK's EMCallStateChangeListener: hears a voice or video call change state.
// Its CallState and CallError are top-level classes here, because the app imports them by their `$` names.
package com.easemob.chat;

public interface EMCallStateChangeListener {
	void onCallStateChanged(EMCallStateChangeListener$CallState callState, EMCallStateChangeListener$CallError error);
}
