/*
 * A Handler callback that passes every message to the fragment's handleBaseMessage. It returns
 * false, so the Handler also runs its own handleMessage.
 */
package com.zenvetro.common.activity;

import android.os.Handler;
import android.os.Message;

public class FragmentMessageHandler implements Handler.Callback {

	final CBaseFragment fragment;

	public FragmentMessageHandler(CBaseFragment _fragment) {
		this.fragment = _fragment;
	}
	@Override
	public boolean handleMessage(Message msg) {

		fragment.handleBaseMessage(msg);
		return false;
	}
}
