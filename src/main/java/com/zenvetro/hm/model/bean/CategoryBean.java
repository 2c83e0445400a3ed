package com.zenvetro.hm.model.bean;

import java.io.Serializable;

/**
 * 服务分类，按 code 对应系统码中的 serveCates。
 */
public class CategoryBean implements Serializable {

	private int code;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

}
