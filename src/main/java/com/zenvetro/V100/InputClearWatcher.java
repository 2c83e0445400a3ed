/*
 * Shows the nickname clear button only while the nickname field holds non-blank text, rechecked
 * after every edit.
 */
package com.zenvetro.V100;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenvetro.hm.activity.register.RegisterUserInfoActivity;

public class InputClearWatcher implements TextWatcher {

    final RegisterUserInfoActivity activity;

    public InputClearWatcher(RegisterUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the nickname field itself rather than s, and trims it, so input of only spaces
        // such as "  " gives length 0 and hides the button; GONE also frees its layout space.
        if (String.valueOf(RegisterUserInfoActivity.getNicknameEdit(this.activity).getText()).trim().length() > 0) {
            RegisterUserInfoActivity.getNicknameDel(this.activity).setVisibility(View.VISIBLE);
        }
        else {
            RegisterUserInfoActivity.getNicknameDel(this.activity).setVisibility(View.GONE);
        }
    }
}
