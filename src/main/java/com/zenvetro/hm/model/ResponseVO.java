package com.zenvetro.hm.model;

/**
 * 接口返回的统一外层：status（0 成功）、msg、compress 与业务数据 data。
 */
public class ResponseVO<T> {

	private int status;
	private String msg;
	private int compress;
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

	public int getCompress() {
		return compress;
	}

	public void setCompress(int compress) {
		this.compress = compress;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

}
