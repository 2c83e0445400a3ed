package com.hzy.norrazo.monitor.commons.net.protocol;

/**
 * 服务器响应的json消息体：{"status":0,"data":{...}}
 */
public class JsonResponse<T> {

	private int status;
	private T data;

	public T getData() {
		return data;
	}

	public int getStatus() {
		return status;
	}

	public void setData(T data) {
		this.data = data;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
