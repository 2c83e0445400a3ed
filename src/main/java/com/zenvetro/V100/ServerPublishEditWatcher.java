/*
 * Text watcher for an edit field that keeps the cursor at the end of the text. Only onTextChanged
 * does anything.
 */
package com.zenvetro.V100;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zenvetro.hm.activity.myself.MyServerPublishNew2EditActivity;

public class ServerPublishEditWatcher implements TextWatcher {
    final MyServerPublishNew2EditActivity activity;
    private EditText editText;

    public ServerPublishEditWatcher(MyServerPublishNew2EditActivity my,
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
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        // Acts only when the trimmed text has more than one character. A single character or only
        // spaces leaves the cursor where it is.
        if (null != arg0 && arg0.toString().trim().length() > 1) {
            // Moves the cursor to the end of the untrimmed text, e.g. "ab " puts it at 3. Moving
            // the cursor does not change the text, so the watcher is not triggered again.
            editText.setSelection(arg0.toString().length());
        }
    }

}
