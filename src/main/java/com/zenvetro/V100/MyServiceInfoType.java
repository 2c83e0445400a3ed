/*
 * Fastjson type token keeping ResponseVO<ServiceHomeVO> at runtime for
 * MyServiceApi.fetchMyServiceInfo.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.server.ServiceHomeVO;

class MyServiceInfoType extends TypeReference<ResponseVO<ServiceHomeVO>> {
}
