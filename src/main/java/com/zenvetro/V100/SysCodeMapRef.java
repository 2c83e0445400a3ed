/*
 * Type token for SysCodeRequest.getSysCodeMap that resolves JSON into ResponseVO<SysCodeMapBO>; it
 * stores its SysCodeRequest owner.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.syscode.SysCodeMapBO;

class SysCodeMapRef extends TypeReference<ResponseVO<SysCodeMapBO>> {
    final SysCodeRequest owner;

    SysCodeMapRef(SysCodeRequest owner){
        this.owner = owner;
    }
}
