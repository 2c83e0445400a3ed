/*
 * Code and label pair with an extra payer string. Other beans here hold it as chatSkin or in
 * transTypes lists.
 */
package com.zenvetro.hm.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class CSysCodeLabelBean {

	private String code;

	private String payer;

	/**
	 * fastjson reads and writes label under the JSON key name, so payloads must use name, not
	 * label.
	 */
	@JSONField(name = "name")
	private String label;

	public String getCode() {
		return code;
	}

	public String getLabel() {
		return label;
	}

	public String getPayer() {
		return payer;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setPayer(String payer) {
		this.payer = payer;
	}

}
