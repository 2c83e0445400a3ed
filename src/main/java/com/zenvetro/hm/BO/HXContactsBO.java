/*
 * Holds one contact and two lists of user beans, admins and contacts, as a plain container. Each
 * setter stores the given reference and each getter returns it, with no copying or null checks.
 */
package com.zenvetro.hm.BO;

import com.zenvetro.hm.bean.CBaseUserBean;

import java.util.List;

public class HXContactsBO {
    private List<CBaseUserBean> admins;
    private CBaseUserBean contact;
    private List<CBaseUserBean> contacts;

    public List<CBaseUserBean> getAdmins() {
        return this.admins;
    }

    public CBaseUserBean getContact() {
        return this.contact;
    }

    public List<CBaseUserBean> getContacts() {
        return this.contacts;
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
