/*
 * Loads a JavaScript snippet as a javascript: URL for the held H5AuthActivity when this Runnable
 * is run.
 */
package com.zenvetro.V100;

import com.alipay.sdk.app.H5AuthActivity;

public class JsLoadRunnable implements Runnable {
    final H5AuthActivity activity;
    final String js;

    public JsLoadRunnable(H5AuthActivity activity, String js) {
        this.activity = activity;
        this.js = js;
    }

    @Override
    public void run() {
        try {
            // For example, js "foo()" is loaded as "javascript:foo()". Any exception is printed
            // and swallowed, so run never throws to its caller.
            H5AuthActivity.d(activity).loadUrl("javascript:" + js);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
