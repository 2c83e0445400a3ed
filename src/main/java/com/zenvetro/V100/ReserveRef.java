/*
 * Type token for ServiceApi.reserveNow that gives fastjson the full ResponseVO<CBaseServerBean>
 * type at runtime.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CBaseServerBean;

class ReserveRef extends TypeReference<ResponseVO<CBaseServerBean>>{
    final ServiceApi owner;

    ReserveRef(ServiceApi owner){
        this.owner = owner;
    }
}
