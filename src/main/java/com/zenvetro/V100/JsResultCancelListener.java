/*
 * Dialog button handler that answers a pending JavaScript dialog from a web view by cancelling its
 * JsResult when the button is clicked.
 */
package com.zenvetro.V100;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsResultCancelListener implements DialogInterface.OnClickListener {
    final JsChromeClient dialogHost;
    final JsResult result;

    JsResultCancelListener(JsChromeClient dialogHost, JsResult result) {
        this.dialogHost = dialogHost;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancelling lets the page's script continue as though the dialog was dismissed.
        result.cancel();
    }
}
