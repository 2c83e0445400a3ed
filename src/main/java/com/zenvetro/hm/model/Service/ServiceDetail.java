/*
 * Wraps a single ServiceHomeBO under the property serve, which is null until set.
 */
package com.zenvetro.hm.model.Service;

public class ServiceDetail {

private ServiceHomeBO serve;

public ServiceHomeBO getServe() {
    return serve;
}

public void setServe(ServiceHomeBO serve) {
    this.serve = serve;
}
}
