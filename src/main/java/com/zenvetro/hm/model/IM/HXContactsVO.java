/*
 * Carries contact data as CBaseUserBean values: one single contact plus two separate lists, admins
 * and contacts, each null until set.
 */
package com.zenvetro.hm.model.IM;

import com.zenvetro.hm.model.bean.CBaseUserBean;

import java.util.List;

public class HXContactsVO {

	/**
	 * Separate from the contacts list; nothing here keeps this entry in or out of that list.
	 */
	private CBaseUserBean contact;
	private List<CBaseUserBean> admins;
	private List<CBaseUserBean> contacts;

	public List<CBaseUserBean> getAdmins() {
		return admins;
	}

	public CBaseUserBean getContact() {
		return contact;
	}

	public List<CBaseUserBean> getContacts() {
		return contacts;
	}

	public void setAdmins(List<CBaseUserBean> admins) {
		this.admins = admins;
	}

	public void setContact(CBaseUserBean contact) {
		this.contact = contact;
	}

	public void setContacts(List<CBaseUserBean> contacts) {
		this.contacts = contacts;
	}

}
