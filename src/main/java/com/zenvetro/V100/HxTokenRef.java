/*
 * Type token for ImApi.getHxToken that maps JSON into ResponseVO<CBaseUserBean>; it keeps the
 * ImApi that built it.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CBaseUserBean;

class HxTokenRef extends TypeReference<ResponseVO<CBaseUserBean>> {
    final ImApi owner;

    HxTokenRef(ImApi owner){
        this.owner = owner;
    }
}
