/*
 * Captures ResponseVO<PhotoBO> so fastjson's parseObject materializes a PhotoBO payload rather
 * than an untyped JSON structure.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.myself.PhotoBO;

class PhotoSaveType extends TypeReference<ResponseVO<PhotoBO>> {
	
	final UserInfoApi api;
	
	PhotoSaveType(UserInfoApi api) {
		super();
		this.api = api;
	}
}
