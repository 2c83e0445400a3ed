/*
 * Fastjson type token keeping ResponseVO<ServiceMsgVO> at runtime for
 * ServiceApi2.fetchServiceMessages.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.serverMessage.ServiceMsgVO;

class ServiceMsgType extends TypeReference<ResponseVO<ServiceMsgVO>> {
}
