/*
 * Type token for ImApi.getTrialChatPermission that targets ResponseVO<ChatPremissionBO>, matching
 * ChatPermRef.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.IM.ChatPremissionBO;
import com.zenvetro.hm.model.ResponseVO;

class TrialChatPermRef extends TypeReference<ResponseVO<ChatPremissionBO>> {
    final ImApi owner;

    TrialChatPermRef(ImApi owner){
        this.owner = owner;
    }
}
