/*
 * Type token that ImApi.getChatPermission uses to parse JSON into ResponseVO<ChatPremissionBO>; it
 * stores the ImApi that created it.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.IM.ChatPremissionBO;
import com.zenvetro.hm.model.ResponseVO;

class ChatPermRef extends TypeReference<ResponseVO<ChatPremissionBO>> {
    final ImApi owner;

    ChatPermRef(ImApi owner){
        this.owner = owner;
    }
}
