/*
 * Holds one page of CBaseUserAndServerBean entries under the property name services, with the same
 * three paging values as CBasePageBean but under snake-case names. Because the accessors are named
 * getClear_flag and getLatest_time, JavaBeans-based mappers see the properties as clear_flag and
 * latest_time.
 */
package com.zenvetro.hm.model.YY;

import com.zenvetro.hm.model.bean.CBaseUserAndServerBean;

import java.util.List;

public class UserAndServerListBO {
	private int clear_flag;
	private String latest_time;

	private int ntof;
	private List<CBaseUserAndServerBean> services ;
	public int getClear_flag() {
		return clear_flag;
	}
	public String getLatest_time() {
		return latest_time;
	}
	public int getNtof() {
		return ntof;
	}
	public List<CBaseUserAndServerBean> getServices() {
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
	public void setServices(List<CBaseUserAndServerBean> services) {
		this.services = services;
	}
	
}
