/*
 * Fastjson TypeReference for ResponseVO<ShopPhotoVO>, whose subclass carries the ShopPhotoVO type
 * argument so the payload is built typed.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.shop.ShopPhotoVO;

class PhotoListType extends TypeReference<ResponseVO<ShopPhotoVO>> {
	
	final UserInfoApi api;
	
	PhotoListType(UserInfoApi api) {
		super();
		this.api = api;
	}
}
