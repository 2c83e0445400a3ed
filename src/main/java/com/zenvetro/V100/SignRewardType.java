/*
 * Fastjson type token for ResponseVO<RewardBO> in SignApi.signIn.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.sign.RewardBO;

class SignRewardType extends TypeReference<ResponseVO<RewardBO>> {
}
