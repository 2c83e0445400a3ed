/*
 * Wraps a ModelPageList of ServiceHomeBO entries under the serves field, for a paged home list.
 */
package com.zenvetro.hm.model.server;

import com.zenvetro.hm.model.ModelPageList;

/** 
 * 服务首页VO
 */
public class ServiceHomeVO {

	private ModelPageList<ServiceHomeBO> serves;

	public ModelPageList<ServiceHomeBO> getServes() {
		return serves;
	}

	public void setServes(ModelPageList<ServiceHomeBO> serves) {
		this.serves = serves;
	}
	
	
}
