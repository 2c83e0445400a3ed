/*
 * Captures PushMsgVO as a generic type token so fastjson can parse JSON into that class.
 */
package com.easemob.hx.adapter;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.IMSG.PushMsgVO;

class MessageAdapter$13 extends TypeReference<PushMsgVO> {
	MessageAdapter$13(MessageAdapter messageadapter) {
		adapter = messageadapter;
	}
	private final MessageAdapter adapter;
}
