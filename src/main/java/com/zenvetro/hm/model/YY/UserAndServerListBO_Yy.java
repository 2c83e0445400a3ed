/*
 * Same shape as UserAndServerListBO, except that the CBaseUserAndServerBean list sits under orders
 * instead of services, so a payload keyed orders maps here. The snake-case accessor names yield
 * clear_flag and latest_time as property names.
 */
package com.zenvetro.hm.model.YY;

import com.zenvetro.hm.model.bean.CBaseUserAndServerBean;

import java.util.List;

public class UserAndServerListBO_Yy {
	private int clear_flag;
	private String latest_time;

	private int ntof;
	private List<CBaseUserAndServerBean> orders ;
	public int getClear_flag() {
		return clear_flag;
	}
	public String getLatest_time() {
		return latest_time;
	}
	public int getNtof() {
		return ntof;
	}
	public List<CBaseUserAndServerBean> getOrders() {
		return orders;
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
	public void setOrders(List<CBaseUserAndServerBean> orders) {
		this.orders = orders;
	}
	
}
