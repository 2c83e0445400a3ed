/*
 * Wraps one paged list of ServiceMsgBO messages under the property messages. ServiceMsgBO is
 * imported from the serverMessage package, not from this one.
 */
package com.zenvetro.hm.model.ServiceMessage;

import com.zenvetro.hm.model.ModelPageList;
import com.zenvetro.hm.model.serverMessage.ServiceMsgBO;

public class ServiceMsgVO {
    private ModelPageList<ServiceMsgBO> messages;

    public ModelPageList<ServiceMsgBO> getMessages() {
        return messages;
    }

    public void setMessages(ModelPageList<ServiceMsgBO> messages) {
        this.messages = messages;
    }
}
