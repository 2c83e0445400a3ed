/*
 * Hands every broadcast it receives to SignDialogManager.dispatchReceive, which unregisters this
 * receiver and turns the result into a handler message.
 */
package com.zenvetro.V100;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SignActionReceiver extends BroadcastReceiver{
    final SignDialogManager manager;

    SignActionReceiver(final SignDialogManager manager){
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        manager.dispatchReceive(context, intent);
    }
}
