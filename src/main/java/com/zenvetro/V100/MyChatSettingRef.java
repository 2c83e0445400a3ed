/*
 * Type token for ChatSettingApi.getMyChatSetting that resolves JSON into
 * ResponseVO<ChatMyBgSettingBO>; it holds its ChatSettingApi owner.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.IM.ChatMyBgSettingBO;
import com.zenvetro.hm.model.ResponseVO;

class MyChatSettingRef extends TypeReference<ResponseVO<ChatMyBgSettingBO>> {
    final ChatSettingApi owner;

    MyChatSettingRef(ChatSettingApi owner){
        this.owner = owner;
    }
}
