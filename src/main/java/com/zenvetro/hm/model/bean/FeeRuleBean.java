package com.zenvetro.hm.model.bean;

import java.io.Serializable;

/**
 * 收费规则，code 对应 ChargeMode。
 */
public class FeeRuleBean implements Serializable {

	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
