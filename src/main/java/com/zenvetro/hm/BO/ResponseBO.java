package com.zenvetro.hm.BO;

/**
 * 旧接口返回的外层：status（0 成功）、msg 与业务数据 data。
 */
public class ResponseBO<T> {

	private int status;
	private String msg;
	private T data;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

}
