/*
 * Mutable holder for one reservation record: a list of UserBO entries, a reservation id, a
 * remaining send count, a ServiceHomeBO and a status string. No field is validated. The setter
 * stores the given list reference and getUsers() returns that same list, so edits made through
 * either side show in this object.
 */
package com.zenvetro.hm.model.YY;

import com.zenvetro.hm.model.server.ServiceHomeBO;
import com.zenvetro.hm.model.user.UserBO;

import java.util.List;

public class OneOrderBO {
	private List<UserBO> users;
	private String reserveId;
	private int sentNum; // 预约剩余发送数
	private ServiceHomeBO serve;
	private String status;// 预约状态

	public String getReserveId() {
		return reserveId;
	}

	public int getSentNum() {
		return sentNum;
	}

	public ServiceHomeBO getServe() {
		return serve;
	}

	public String getStatus() {
		return status;
	}

	public List<UserBO> getUsers() {
		return users;
	}

	public void setReserveId(String reserveId) {
		this.reserveId = reserveId;
	}

	public void setSentNum(int sentNum) {
		this.sentNum = sentNum;
	}

	public void setServe(ServiceHomeBO serve) {
		this.serve = serve;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUsers(List<UserBO> users) {
		this.users = users;
	}
}
