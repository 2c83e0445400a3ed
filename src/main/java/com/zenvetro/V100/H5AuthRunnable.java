/*
 * Wraps an Alipay H5AuthActivity in a Runnable that, when run, passes the activity to the static
 * methods i and then b.
 */
package com.zenvetro.V100;

import com.alipay.sdk.app.H5AuthActivity;

/**
 * 类描述：授权界面Runnable<br>
 */
public class H5AuthRunnable implements Runnable {

    final H5AuthActivity activity;

    public H5AuthRunnable(H5AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        H5AuthActivity.i(activity);
        H5AuthActivity.b(activity);
    }
}
