package com.zenvetro.hm.model.bean;

import java.io.Serializable;

/**
 * 城市，按 code 对应系统码中的地区。
 */
public class CityBean implements Serializable {

	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
