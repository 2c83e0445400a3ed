/*
 * Fastjson type token for ResponseVO<UserVO> in MyServiceApi.fetchShopUserInfo.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.user.UserVO;

class ShopUserInfoType extends TypeReference<ResponseVO<UserVO>> {
}
