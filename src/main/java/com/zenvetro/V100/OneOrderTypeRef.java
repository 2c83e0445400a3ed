package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.YY.OneOrderVO;

/**
 * The subclass keeps ResponseVO<OneOrderVO> as a runtime type that fastjson can bind to.
 */
class OneOrderTypeRef extends TypeReference<ResponseVO<OneOrderVO>> {
    final AppointmentApi api;

    OneOrderTypeRef(AppointmentApi api) {
        this.api = api;
    }
}
