/*
 * Matches UserAndServerListBO field for field, except that the CBaseUserAndServerBean list is
 * named orders instead of services. Code switching between the two must use getOrders.
 */
package com.zenvetro.hm.BO;

import com.zenvetro.hm.bean.CBaseUserAndServerBean;

import java.util.List;

public class UserAndServerListBO_Yy {
    private int clear_flag;
    private String latest_time;
    private int ntof;
    /**
     * Reads as null until setOrders runs, and clear_flag and ntof read as 0 until set.
     */
    private List<CBaseUserAndServerBean> orders;

    public int getClear_flag() {
        return this.clear_flag;
    }

    public String getLatest_time() {
        return this.latest_time;
    }

    public int getNtof() {
        return this.ntof;
    }

    public List<CBaseUserAndServerBean> getOrders() {
        return this.orders;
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

    public void setOrders(List<CBaseUserAndServerBean> orders) {
        this.orders = orders;
    }
}
