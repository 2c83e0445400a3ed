package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.NoDataBean;

/**
 * The subclass keeps ResponseVO<NoDataBean> as a runtime type so fastjson can bind the reject
 * reply.
 */
class RejectTypeRef extends TypeReference<ResponseVO<NoDataBean>> {
    final AppointmentApi api;

    RejectTypeRef(AppointmentApi api) {
        this.api = api;
    }
}
