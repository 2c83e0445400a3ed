package com.hzy.norrazo.monitor.commons.net.protocol;

import java.util.Map;

/**
 * 客户端请求的json消息体：{"params":{...}}
 */
public class JsonRequest {

	private Map<String, Object> params;

	public Map<String, Object> getParams() {
		return params;
	}

	public void setParams(Map<String, Object> params) {
		this.params = params;
	}
}
