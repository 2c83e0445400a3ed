package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.YY.OrderVO;

/**
 * An anonymous-style subclass keeps the generic ResponseVO<OrderVO> type for fastjson at runtime.
 */
class OrderListTypeRef extends TypeReference<ResponseVO<OrderVO>> {
    final AppointmentApi api;

    OrderListTypeRef(AppointmentApi api) {
        this.api = api;
    }
}
