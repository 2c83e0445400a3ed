package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.NoDataBean;

/**
 * The subclass keeps ResponseVO<NoDataBean> as a runtime type for the rating reply.
 */
class RateTypeRef extends TypeReference<ResponseVO<NoDataBean>> {
    final AppointmentApi api;

    RateTypeRef(AppointmentApi api) {
        this.api = api;
    }
}
