/*
 * Fastjson type token for ResponseVO<SignBO1> in SignApi.checkSign.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.sign.SignBO1;

class SignCheckType extends TypeReference<ResponseVO<SignBO1>> {
}
