/*
 * Type token for ChatSettingApi.getOtherChatSetting, with the same target type as
 * MyChatSettingRef: ResponseVO<ChatMyBgSettingBO>.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.IM.ChatMyBgSettingBO;
import com.zenvetro.hm.model.ResponseVO;

class OtherChatSettingRef extends TypeReference<ResponseVO<ChatMyBgSettingBO>> {
    final ChatSettingApi owner;

    OtherChatSettingRef(ChatSettingApi owner){
        this.owner = owner;
    }
}
