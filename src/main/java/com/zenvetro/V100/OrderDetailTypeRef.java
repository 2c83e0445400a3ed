package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.YY.OrderVO;

/**
 * The subclass keeps the generic ResponseVO<OrderVO> type so fastjson can bind the order detail.
 */
class OrderDetailTypeRef extends TypeReference<ResponseVO<OrderVO>> {
    final AppointmentApi api;

    OrderDetailTypeRef(AppointmentApi api) {
        this.api = api;
    }
}
