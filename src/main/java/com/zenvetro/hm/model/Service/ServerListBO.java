/*
 * Carries a list of CBaseServerBean entries along with the clear_flag, latest_time and ntof values
 * that come with it. Every member is a plain get/set property with no checks.
 */
package com.zenvetro.hm.model.Service;

import com.zenvetro.hm.model.bean.CBaseServerBean;

import java.util.List;

public class ServerListBO {
    /**
     * The accessor names keep the underscore, so the bean property names are clear_flag and
     * latest_time rather than camel case.
     */
    private int clear_flag;
    private String latest_time;
    private int ntof;
    /**
     * This field is null until setServices runs, and the setter stores the list reference it is
     * given.
     */
    private List<CBaseServerBean> services;

    public int getClear_flag() {
        return clear_flag;
    }

    public String getLatest_time() {
        return latest_time;
    }

    public int getNtof() {
        return ntof;
    }

    public List<CBaseServerBean> getServices() {
        return services;
    }

    public void setClear_flag(int clear_flag) {
        this.clear_flag = clear_flag;
    }

    public void setLatest_time(String latest_time) {
        this.latest_time = latest_time;
    }

    public void setNtof(int ntof) {
        this.ntof = ntof;
    }

    public void setServices(List<CBaseServerBean> services) {
        this.services = services;
    }
}
