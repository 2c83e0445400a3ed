/*
 * Timer task that, on the Timer's own thread, strips every non-digit from the extracted text and
 * posts it to SmsObserver's handler as what 31 under Bundle key "code"; for example 码123456
 * becomes 123456.
 */
package com.zenvetro.V100;

import android.os.Bundle;
import android.os.Message;

import java.util.TimerTask;

/**
 *
 * 延时把短信中的验证码数字发给监听者
 *
 */
class SmsCodeTask extends TimerTask {
	final SmsObserver owner;
	SmsCodeTask(SmsObserver owner, String rawCode) {
		this.owner = owner;
		this.rawCode = rawCode;
	}

	final String rawCode;

	@Override
	public void run() {
		Message msg = owner.handler.obtainMessage();
		Bundle b = new Bundle();// 存放数据
		b.putString("code", rawCode.replaceAll("[^0-9]", ""));
		msg.setData(b);
		msg.what = 31;
		owner.handler.sendMessage(msg);
	}
}
