/*
 * Comparator that orders messages by getMsgTime, larger times first.
 */
package com.easemob.hx.adapter;

import com.easemob.chat.EMMessage;

import java.util.Comparator;

class MessageAdapter$2 implements Comparator<EMMessage> {
	MessageAdapter$2(MessageAdapter messageadapter) {
		adapter = messageadapter;
	}
	// newest messages first; null messages count as equal
	 @Override
	public int compare(EMMessage emmessage, EMMessage emmessage1) {
		// With times 100 and 200, compare(100, 200) returns 1, so the 200 message sorts ahead.
		if(emmessage != null && emmessage1 != null) {
			if(emmessage1.getMsgTime() == emmessage.getMsgTime())
				return 0;
			if(emmessage1.getMsgTime() > emmessage.getMsgTime())
				return 1;
			return -1;
		}
		return 0;
	}
	private final MessageAdapter adapter;

}
