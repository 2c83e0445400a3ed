/*
 * Describes one payer option with a code, name, description, intro and two icon URLs, one plain
 * and one active. It is Serializable, so instances can go through standard Java serialization, and
 * every accessor reads or writes its field directly with no checks or defaults.
 */
package com.zenvetro.hm.model.bean;

import java.io.Serializable;

public class PayerBean implements Serializable {

	private String code;
	private String descript;
	private String iconActiveUrl;
	private String iconUrl;
	private String intro;
	private String name;

	public String getCode() {
		return code;
	}

	public String getDescript() {
		return descript;
	}

	public String getIconActiveUrl() {
		return iconActiveUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getIntro() {
		return intro;
	}

	public String getName() {
		return name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public void setIconActiveUrl(String iconActiveUrl) {
		this.iconActiveUrl = iconActiveUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setName(String name) {
		this.name = name;
	}
}
