/*
 * Fastjson type token keeping ResponseVO<UserSignTaskVO> at runtime for SignApi.fetchSignTasks.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.sign.UserSignTaskVO;

class SignTaskType extends TypeReference<ResponseVO<UserSignTaskVO>> {
}
