package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.QuickYyBean;

/**
 * The subclass keeps ResponseVO<QuickYyBean> as a runtime type that fastjson can bind to.
 */
class QuickYyTypeRef extends TypeReference<ResponseVO<QuickYyBean>> {
    final AppointmentApi api;

    QuickYyTypeRef(AppointmentApi api) {
        this.api = api;
    }
}
