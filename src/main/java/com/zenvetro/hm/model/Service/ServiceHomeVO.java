/*
 * Wraps one paged list of ServiceHomeBO entries under the property serves, which stays null until
 * setServes runs.
 */
package com.zenvetro.hm.model.Service;

import com.zenvetro.hm.model.ModelPageList;

public class ServiceHomeVO {
    private ModelPageList<ServiceHomeBO> serves;

    public ModelPageList<ServiceHomeBO> getServes() {
        return serves;
    }

    public void setServes(ModelPageList<ServiceHomeBO> serves) {
        this.serves = serves;
    }
}
