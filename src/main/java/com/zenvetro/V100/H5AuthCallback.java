/*
 * Forwards each AuthResult it receives, along with the H5AuthActivity it was built with, to the
 * static H5AuthActivity.a.
 */
package com.zenvetro.V100;

import com.alipay.sdk.app.H5AuthActivity;

public class H5AuthCallback implements AuthResultListener{

    final H5AuthActivity activity;
    
    public H5AuthCallback (final H5AuthActivity activity){
    	this.activity = activity;
    }
    
	@Override
	public final void onResult(AuthResult result) {
		H5AuthActivity.a(this.activity, result);
	}

}
