/*
 * Type token for SysCodeRequest.uploadRecordVoice that resolves JSON into
 * ResponseVO<RecordVoiceBean>; it keeps its SysCodeRequest owner.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.RecordVoiceBean;

class RecordVoiceRef extends TypeReference<ResponseVO<RecordVoiceBean>> {
    final SysCodeRequest owner;

    RecordVoiceRef(SysCodeRequest owner){
        this.owner = owner;
    }
}
