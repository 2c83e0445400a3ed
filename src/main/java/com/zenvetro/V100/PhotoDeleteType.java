/*
 * Lets fastjson decode JSON into ResponseVO<PhotoBean>, with this TypeReference subclass carrying
 * the PhotoBean argument that erasure would drop.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.PhotoBean;

class PhotoDeleteType extends TypeReference<ResponseVO<PhotoBean>> {
	
	final UserInfoApi api;
	
	PhotoDeleteType(UserInfoApi api) {
		super();
		this.api = api;
	}
}
