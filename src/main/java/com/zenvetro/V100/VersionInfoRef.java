/*
 * Type token for SysCodeRequest.checkVersionUpdate that resolves JSON into
 * ResponseVO<VersionInfoBO>; it keeps its SysCodeRequest owner.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.UpdateApp.VersionInfoBO;

class VersionInfoRef extends TypeReference<ResponseVO<VersionInfoBO>> {
    final SysCodeRequest owner;

    VersionInfoRef(SysCodeRequest owner){
        this.owner = owner;
    }
}
