/*
 * Handler that passes each message it receives to VMsg.a, unpacking what, arg1, arg2 and obj.
 */
package com.zenvetro.V100;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.vi.VMsg;

/**
 * 用途：VMsg消息的处理器
 */
public class VMsgHandler extends Handler {
	public VMsgHandler(final Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(final Message msg) {
		// obj must be null or an Integer; a null obj is sent as 0.
		final int obj = msg.obj == null ? (0) : (Integer) msg.obj;
		VMsg.a(msg.what, msg.arg1, msg.arg2, obj);
	}
}
