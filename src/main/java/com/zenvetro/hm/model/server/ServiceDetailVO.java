/*
 * Wraps one ServiceHomeBO under the serve field as the detail payload, with plain accessors.
 */
package com.zenvetro.hm.model.server;

/** 
 * 服务详情 VO
 * @ClassName: ServiceDetailVO  
 */
public class ServiceDetailVO {

	private ServiceHomeBO serve;

	public ServiceHomeBO getServe() {
		return serve;
	}

	public void setServe(ServiceHomeBO serve) {
		this.serve = serve;
	}
	
	
}
