/*
 * Colours the nickname underline on the registration screen by focus: hm_red_best while the
 * watched field has focus, and hm_line_color_edittext once it loses focus.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.R;
import com.zenvetro.hm.activity.register.RegisterUserInfoActivity;

public class FocusBackgroundListener implements View.OnFocusChangeListener {

    final RegisterUserInfoActivity activity;

    private FocusBackgroundListener(RegisterUserInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Delegates to the private constructor, which keeps only the activity, so every instance is
     * built through this two-argument form.
     */
    public FocusBackgroundListener(RegisterUserInfoActivity activity, RegisterCreateAccountTask marker) {
        this(activity);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            RegisterUserInfoActivity.getNicknameLine(this.activity).setBackgroundColor(this.activity.getResources().getColor(R.color.hm_red_best));
        }
        else {
            RegisterUserInfoActivity.getNicknameLine(this.activity).setBackgroundColor(this.activity.getResources().getColor(R.color.hm_line_color_edittext));
        }
    }
}
