/*
 * Cancel-button handler of the status filter dialog that closes it; cancel() also runs the
 * dialog's OnCancelListener, YyFragment$1.
 */
package com.zenvetro.hm.activity.main;

import android.app.Dialog;
import android.view.View;

class YyFragment$3 implements View.OnClickListener {
    final YyFragment outer;
    final Dialog dialog;

    YyFragment$3(final YyFragment outer, final Dialog dialog)
    {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
        dialog.cancel();
    }
}
