/*
 * Forms a tree of regions in which each node holds a code, a label and a list of child RegionBean
 * nodes of the same type.
 */
package com.zenvetro.hm.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/*
 * code	string	键值
 * name	string	名称
 * subRegions	array	子级区域	RegionBean
 */

public class RegionBean {

	private String code;
	/**
	 * fastjson maps the JSON key "name" onto label, so the Java field name differs from the key it
	 * is read from and written to.
	 */
	@JSONField(name = "name")
	private String label;
	private List<RegionBean> subRegions;

	public String getCode() {
		return code;
	}

	public String getLabel() {
		return label;
	}

	public List<RegionBean> getSubRegions() {
		return subRegions;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setSubRegions(List<RegionBean> subRegions) {
		this.subRegions = subRegions;
	}

}
