package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.NoDataBean;

/**
 * The subclass keeps ResponseVO<NoDataBean> as a runtime type for the receipt-confirmation reply.
 */
class ConfirmReceiptTypeRef extends TypeReference<ResponseVO<NoDataBean>> {
    final AppointmentApi api;

    ConfirmReceiptTypeRef(AppointmentApi api) {
        this.api = api;
    }
}
