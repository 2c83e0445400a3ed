/*
 * Forwards every handler message to SignDialogManager.handleMessage and returns false, so the
 * Handler's own handleMessage still runs afterwards.
 */
package com.zenvetro.V100;

import android.os.Handler;
import android.os.Message;

class SignMessageCallback implements Handler.Callback {
    final SignDialogManager manager;
    SignMessageCallback(final SignDialogManager manager){
        this.manager = manager;
    }

    @Override
    public boolean handleMessage(Message msg) {
        manager.handleMessage(msg);
        return false;
    }
};
