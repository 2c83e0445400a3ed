/*
 * Price watcher that stops a price from having a leading zero followed by more characters. Any
 * such text is cut back to the single "0".
 */
package com.zenvetro.V100;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zenvetro.hm.activity.myself.MyServerPublishNew2Activity;

public class ServerPublishPriceWatcher implements TextWatcher {
    final MyServerPublishNew2Activity activity;
    private EditText editText;

    public ServerPublishPriceWatcher(MyServerPublishNew2Activity my,
            EditText edt) {
        activity = my;
        editText = edt;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
            int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        // The zero check uses the untrimmed text but the length check uses the trimmed text. So
        // "05" and "0.5" match, while "0 " (trimmed length 1) does not.
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            // setText fires the watcher again, but "0" has length 1, so the second pass changes
            // nothing and the loop ends.
            editText.setText(s.subSequence(0, 1));
            editText.setSelection(1);
        }
    }
}
