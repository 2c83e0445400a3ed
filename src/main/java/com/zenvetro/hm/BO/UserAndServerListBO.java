/*
 * Has the same shape as ServerListBO, with clear_flag, latest_time, ntof and a services list. Here
 * the list holds CBaseUserAndServerBean entries, and the accessors store and return values
 * unchanged.
 */
package com.zenvetro.hm.BO;

import com.zenvetro.hm.bean.CBaseUserAndServerBean;

import java.util.List;

public class UserAndServerListBO {
    private int clear_flag;
    private String latest_time;
    private int ntof;
    private List<CBaseUserAndServerBean> services;

    /**
     * Accessor names keep the underscores, so bean property names derived from them stay
     * clear_flag and latest_time.
     */
    public int getClear_flag() {
        return this.clear_flag;
    }

    public String getLatest_time() {
        return this.latest_time;
    }

    public int getNtof() {
        return this.ntof;
    }

    public List<CBaseUserAndServerBean> getServices() {
        return this.services;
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

    public void setServices(List<CBaseUserAndServerBean> services) {
        this.services = services;
    }
}
