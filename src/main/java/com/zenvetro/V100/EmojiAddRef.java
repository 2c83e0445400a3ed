/*
 * Type token that lets fastjson build ResponseVO<PhotoBO> for ImApi.addEmojiFavorite; it keeps its
 * ImApi owner.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.myself.PhotoBO;

class EmojiAddRef extends TypeReference<ResponseVO<PhotoBO>> {
    final ImApi owner;

    EmojiAddRef(ImApi owner){
        this.owner = owner;
    }
}
