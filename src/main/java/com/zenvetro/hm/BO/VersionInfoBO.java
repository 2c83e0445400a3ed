/*
 * Wraps a single VersionInfoBean, newVersion, which stays null until setNewVersion is called.
 */
package com.zenvetro.hm.BO;

import com.zenvetro.hm.bean.VersionInfoBean;

public class VersionInfoBO {
    private VersionInfoBean newVersion;

    public VersionInfoBean getNewVersion() {
        return this.newVersion;
    }

    public void setNewVersion(VersionInfoBean newVersion) {
        this.newVersion = newVersion;
    }
}
