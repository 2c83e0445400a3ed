/*
 * Text watcher for the complaint form. Only afterTextChanged has a body.
 */
package com.zenvetro.V100;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zenvetro.R;
import com.zenvetro.hm.activity.myself.MyTSActivity;

public class TsDescriptionWatcher implements TextWatcher {
    final MyTSActivity activity;
    private EditText editText;

    public TsDescriptionWatcher(MyTSActivity my, EditText edt) {
        activity = my;
        editText = edt;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        // Uses the watched field's id, so one watcher class can be attached to several fields.
        switch (editText.getId()) {
        // For the des_td field, it measures the trimmed length of the activity's description text.
        case R.id.des_td:
            int num = String.valueOf(MyTSActivity.getDescEditText(activity).getText()).trim()
                    .length();
            if (num > 0) {
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }
}
