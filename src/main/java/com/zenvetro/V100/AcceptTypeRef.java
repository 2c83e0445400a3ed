/*
 * Subclassing fastjson's TypeReference keeps ResponseVO<NoDataBean> at runtime, so
 * acceptAppointment in AppointmentApi can parse into that nested type.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.NoDataBean;

class AcceptTypeRef extends TypeReference<ResponseVO<NoDataBean>> {
    final AppointmentApi api;

    AcceptTypeRef(AppointmentApi api) {
        this.api = api;
    }
}
