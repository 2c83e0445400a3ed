/*
 * Generic paged wrapper: a list of T items, a name, a PageBean for paging data and a create flag,
 * reused by the view classes here with different element types.
 */
package com.zenvetro.hm.model;

import com.zenvetro.hm.model.bean.PageBean;

import java.util.List;

public class ModelPageList<T> {
	/**
	 * False unless setCreate is called.
	 */
	private boolean create;
	private List<T> list;
	private String name;
	private PageBean page;

	public List<T> getList() {
		return list;
	}

	public String getName() {
		return name;
	}

	public PageBean getPage() {
		return page;
	}

	public boolean isCreate() {
		return create;
	}

	public void setCreate(boolean create) {
		this.create = create;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPage(PageBean page) {
		this.page = page;
	}

}
