/*
 * Timer task that posts empty message 32 to SmsObserver's handler, two seconds after a recent sent
 * message is seen.
 */
package com.zenvetro.V100;

import java.util.TimerTask;

/**
 *
 * 延时通知监听者短信已发送
 *
 */
class SmsSentTask extends TimerTask {
	final SmsObserver owner;

	SmsSentTask(SmsObserver owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.handler.sendEmptyMessage(32);
	}
}
