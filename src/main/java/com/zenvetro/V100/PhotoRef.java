/*
 * Type token for SysCodeRequest.uploadPhoto that lets fastjson build ResponseVO<PhotoBO>; it
 * stores the SysCodeRequest owner.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.myself.PhotoBO;

class PhotoRef extends TypeReference<ResponseVO<PhotoBO>> {
    final SysCodeRequest owner;

    PhotoRef(SysCodeRequest owner){
        this.owner = owner;
    }
}
