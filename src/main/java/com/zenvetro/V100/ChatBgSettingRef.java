/*
 * Fastjson type token for ResponseVO<ChatBgSettingBO>; subclassing TypeReference keeps the generic
 * argument that erasure would otherwise drop at runtime.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.IM.ChatBgSettingBO;
import com.zenvetro.hm.model.ResponseVO;

class ChatBgSettingRef extends TypeReference<ResponseVO<ChatBgSettingBO>> {
    final ChatSettingApi owner;

    ChatBgSettingRef(ChatSettingApi owner){
        this.owner = owner;
    }
}
