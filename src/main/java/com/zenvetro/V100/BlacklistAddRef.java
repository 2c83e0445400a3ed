/*
 * Fastjson type token for ResponseVO<HXContactsVO>, used by ImApi.addBlacklist; it holds the ImApi
 * instance that created it.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.IM.HXContactsVO;
import com.zenvetro.hm.model.ResponseVO;

class BlacklistAddRef extends TypeReference<ResponseVO<HXContactsVO>> {
    final ImApi owner;

    BlacklistAddRef(ImApi owner){
        this.owner = owner;
    }
}
