/*
 * Text watcher for the intro field that keeps the cursor at the end of the text.
 */
package com.zenvetro.V100;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zenvetro.hm.activity.myself.MyServerPublishNew2_introActivity;

public class SpeechTextWatcher implements TextWatcher {
    final MyServerPublishNew2_introActivity activity;
    private EditText editText;

    public SpeechTextWatcher(MyServerPublishNew2_introActivity my,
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
        // spaces leaves the cursor unchanged.
        if (null != arg0 && arg0.toString().trim().length() > 1) {
            // Moves the cursor to the end of the untrimmed text, e.g. "hi " gives 3. The text is
            // not changed, so the watcher does not fire again.
            editText.setSelection(arg0.toString().length());
        }
    }

}
