/*
 * Keeps the generic type ResponseVO<UserAndServerListBO_Yy> at runtime for fastjson, so
 * getAppointMeList in AppointmentApi can parse its list reply into it.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.YY.UserAndServerListBO_Yy;

class AppointMeTypeRef extends TypeReference<ResponseVO<UserAndServerListBO_Yy>> {
    final AppointmentApi api;

    AppointMeTypeRef(AppointmentApi api) {
        this.api = api;
    }
}
