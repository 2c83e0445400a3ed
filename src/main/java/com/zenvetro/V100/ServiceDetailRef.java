/*
 * Type token for ServiceApi.getServiceDetail that resolves JSON into ResponseVO<ServiceDetailVO>;
 * it keeps its ServiceApi owner.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.server.ServiceDetailVO;

class ServiceDetailRef extends TypeReference<ResponseVO<ServiceDetailVO>>{
    final ServiceApi owner;

    ServiceDetailRef(ServiceApi owner){
        this.owner = owner;
    }
}
