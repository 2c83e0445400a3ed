/*
 * Wraps a list of CBaseServerBean entries together with cache control values: a clear flag and a
 * version string kept as text. The accessors only store and return values, so any cache decision
 * based on these fields is made by the caller.
 */
package com.zenvetro.hm.model.server;

import com.zenvetro.hm.model.bean.CBaseServerBean;

import java.util.List;

/***
 * 约服务类别列表Business Object
 * @ClassName: ServerListBO
 */
public class ServerListBO {
	
	/** 清除缓存标识 */
	private int clear_flag;
	
	/** 缓存版本 */
	private String latest_time;
	
	private int ntof;
	
	private List<CBaseServerBean> services;
	
	public int getClear_flag() {
		return clear_flag;
	}
	
	public String getLatest_time() {
		return latest_time;
	}
	
	public int getNtof() {
		return ntof;
	}
	
	public List<CBaseServerBean> getServices() {
		return services;
	}
	
	public void setClear_flag(int clear_flag) {
		this.clear_flag = clear_flag;
	}
	
	public void setLatest_time(String latest_time) {
		this.latest_time = latest_time;
	}
	
	public void setNtof(int ntof) {
		this.ntof = ntof;
	}
	
	public void setServices(List<CBaseServerBean> services) {
		this.services = services;
	}
	
	
}
