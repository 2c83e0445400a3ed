/*
 * Type token for a bare List<PhotoBean>, which ImApi.getLocalEmojiList uses to parse JSON arrays.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.bean.PhotoBean;

import java.util.List;

class EmojiListRef extends TypeReference<List<PhotoBean>> {
    final ImApi owner;

    EmojiListRef(ImApi owner){
        this.owner = owner;
    }
}
