/*
 * Wraps a ModelPageList of ServiceMsgBO under messages; the getter returns the stored page object
 * itself, and it is null until set.
 */
package com.zenvetro.hm.model.serverMessage;

import com.zenvetro.hm.model.ModelPageList;

/** 
 * 服务消息列表VO
 * @ClassName: ServiceMsgVO  
 */
public class ServiceMsgVO {

	private ModelPageList<ServiceMsgBO> messages;

	public ModelPageList<ServiceMsgBO> getMessages() {
		return messages;
	}

	public void setMessages(ModelPageList<ServiceMsgBO> messages) {
		this.messages = messages;
	}
	
	
}
