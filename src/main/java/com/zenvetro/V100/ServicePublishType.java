/*
 * Fastjson type token keeping ResponseVO<CBaseUserAndServerBean> at runtime for
 * ServicePublishApi.publishService.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CBaseUserAndServerBean;

class ServicePublishType extends TypeReference<ResponseVO<CBaseUserAndServerBean>> {
}
