/*
 * Type token for SysCodeRequest.getValidCode that lets fastjson build ResponseVO<CValidCodeBean>
 * despite generic erasure.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CValidCodeBean;

class ValidCodeRef extends TypeReference<ResponseVO<CValidCodeBean>> {
    final SysCodeRequest owner;

    ValidCodeRef(SysCodeRequest owner){
        this.owner = owner;
    }
}
